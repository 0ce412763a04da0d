/*
 * Wraps single Android platform and java.time calls in static methods; each forwards its arguments
 * unchanged, returns whatever the wrapped call returns, and keeps no state, so no call depends on
 * another having run first.
 */
package app.android.compat;

import android.app.ActivityOptions;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.camera2.params.OutputConfiguration;
import android.os.IBinder;
import android.util.Size;

import androidx.core.app.JobIntentService;

import java.time.format.DateTimeFormatter;

/**
 * Declared abstract and given only static members, so it is reached through the class name rather
 * than through instances.
 */
public abstract class AndroidApiCompat {
    public static void enqueue(JobScheduler jobScheduler, JobInfo info, JobWorkItem work) {
        jobScheduler.enqueue(info, work);
    }
    public static void setColorMode(Configuration configuration, int mode) {
        // Writes the public field directly, so the caller's Configuration object is changed in
        // place rather than copied.
        configuration.colorMode = mode;
    }
    public static NotificationChannel createNotificationChannel(String id, String name) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
    }
    public static JobWorkItem createJobWorkItem(Intent intent) {
        return new JobWorkItem(intent);
    }
    public static OutputConfiguration createOutputConfiguration(Size size, Class type) {
        return new OutputConfiguration(size, type);
    }
    public static IBinder getServiceBinder(JobIntentService.JobServiceEngineImpl impl) {
        return impl.getBinder();
    }
    /**
     * The pattern prints seconds with no fraction, a literal T between date and time, and the
     * offset as a signed four-digit value such as +0530; formatting a value that carries no
     * offset, such as a LocalDateTime, throws.
     */
    public static DateTimeFormatter createIsoDateTimeFormatter() {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");
    }
    public static void setLaunchDisplayId(ActivityOptions options, int displayId) {
        options.setLaunchDisplayId(displayId);
    }
    public static void setChannelId(Notification.Builder builder, String channelId) {
        builder.setChannelId(channelId);
    }
}
