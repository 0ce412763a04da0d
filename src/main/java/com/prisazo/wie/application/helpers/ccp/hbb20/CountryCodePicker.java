/*
 * Inflates a country picker view, configures it once from its XML attributes, and keeps one
 * selected Country that drives the visible label, the flag image and the formatting of an optional
 * carrier-number EditText. init reads the attributes, loads the country list for a language
 * through a process-wide cache and narrows it by master and excluded codes. Only then does it
 * resolve preferred and default countries by searching that narrowed list, so that order of steps
 * matters. Every selection, whether from init, setCountryForNameCode or a dialog row, goes through
 * setSelectedCountry, which redraws the label and flag and re-attaches the number formatter. A
 * click builds a fresh dialog whose CountryAdapter filters the same shared Country instances,
 * while isValidFullNumber and getFullNumberWithPlus parse the registered field against the
 * selected country's region.
 */
package com.prisazo.wie.application.helpers.ccp.hbb20;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.prisazo.wie.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The app's country code picker: shows the selected country (flag, name code, phone code) and,
 * when clicked, a searchable list of countries. The countries come from raw/ccp_&lt;language&gt;
 * (a JSON array of {"name_code", "phone_code", "name"}); flags are loaded from
 * {baseImageUrl}images/flags/{iso}.png, or drawn as emoji flags while no base URL is set or with
 * ccp_useFlagEmoji. A registered carrier-number field is formatted for the selected country and
 * read by isValidFullNumber and getFullNumberWithPlus. Appearance follows the ccp_* and ccpDialog_*
 * attributes.
 */
public class CountryCodePicker extends RelativeLayout {

    private static final String TAG = "CountryCodePicker";
    /**
     * Namespace used to read the raw android:layout_width value in init, before any layout params
     * exist.
     */
    private static final String ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android";
    /**
     * Last named fallback in the default-country chain in init, tried after the device locale's
     * country.
     */
    private static final String DEFAULT_NAME_CODE = "US";
    /**
     * Code point of REGIONAL INDICATOR SYMBOL LETTER A; emojiFlag adds each letter's offset from
     * 'A', so 'S' (offset 18) becomes 0x1F1F8.
     */
    private static final int REGIONAL_INDICATOR_A = 0x1F1E6;

    /** The country lists, in the order of the ccp_defaultLanguage enum values. */
    private static final int[] LANGUAGE_FILES = {
            R.raw.ccp_afrikaans, R.raw.ccp_arabic, R.raw.ccp_bengali, R.raw.ccp_chinese_simplified,
            R.raw.ccp_chinese_traditional, R.raw.ccp_czech, R.raw.ccp_danish, R.raw.ccp_dutch,
            R.raw.ccp_english, R.raw.ccp_farsi, R.raw.ccp_french, R.raw.ccp_german, R.raw.ccp_greek,
            R.raw.ccp_gujarati, R.raw.ccp_hebrew, R.raw.ccp_hindi, R.raw.ccp_indonesia,
            R.raw.ccp_italian, R.raw.ccp_japanese, R.raw.ccp_kazakh, R.raw.ccp_korean,
            R.raw.ccp_marathi, R.raw.ccp_polish, R.raw.ccp_portuguese, R.raw.ccp_punjabi,
            R.raw.ccp_russian, R.raw.ccp_slovak, R.raw.ccp_slovenian, R.raw.ccp_spanish,
            R.raw.ccp_swedish, R.raw.ccp_tagalog, R.raw.ccp_turkish, R.raw.ccp_ukrainian,
            R.raw.ccp_urdu, R.raw.ccp_uzbek, R.raw.ccp_vietnamese
    };

    /** ISO 639 language codes, index for index with LANGUAGE_FILES. */
    private static final String[] LANGUAGE_CODES = {
            "af", "ar", "bn", "zh", "zh-TW", "cs", "da", "nl", "en", "fa", "fr", "de", "el", "gu",
            "he", "hi", "id", "it", "ja", "kk", "ko", "mr", "pl", "pt", "pa", "ru", "sk", "sl", "es",
            "sv", "tl", "tr", "uk", "ur", "uz", "vi"
    };
    /**
     * Index of ccp_english and "en" in the two arrays above, used whenever a language cannot be
     * resolved or its list comes out empty.
     */
    private static final int ENGLISH = 8;

    /**
     * Parsed lists keyed by clamped language index, shared by every picker in the process and
     * guarded by synchronizing on the map itself; filterCountries may hand back a cached list as
     * is, so no caller may modify these lists.
     */
    private static final Map<Integer, List<Country>> COUNTRY_CACHE = new HashMap<>();

    /**
     * libphonenumber's shared instance, used for parsing, validation, E.164 output and
     * example-number hints.
     */
    private final PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();

    private TextView textViewSelectedCountry;
    private ImageView imageFlag;
    private ImageView imageViewArrow;
    private View linearFlagHolder;
    private View linearFlagBorder;

    /**
     * Empty means no server, and showFlag then draws emoji flags; setBaseImageUrl turns null into
     * empty.
     */
    private String baseImageUrl = "";
    /**
     * Country list after master and excluded filtering; every lookup, the dialog and the preferred
     * list search only these instances.
     */
    private List<Country> countries = new ArrayList<>();
    /**
     * Countries from ccp_countryPreference in attribute order, without duplicates, listed first in
     * the dialog while no search is typed.
     */
    private final List<Country> preferredCountries = new ArrayList<>();
    /**
     * Result of the fallback chain in init; setCountryForNameCode falls back to it for unknown
     * codes, and it is null only when the country list is empty.
     */
    private Country defaultCountry;
    /**
     * Set only by setSelectedCountry; stays null if no country could be loaded, and the getters
     * then return empty strings.
     */
    private Country selectedCountry;

    private EditText carrierNumberEditText;
    /**
     * Kept so the current formatter can be removed before a new one is added; without that, each
     * country change would stack another watcher on the field.
     */
    private TextWatcher formattingTextWatcher;

    private boolean showFlag = true;
    private boolean showNameCode = true;
    private boolean showPhoneCode = true;
    private boolean showFullName = false;
    private boolean useFlagEmoji = false;
    private boolean autoFormatNumber = true;
    private boolean hintExampleNumber = false;
    private boolean internationalFormattingOnly = false;
    private boolean ccpClickable = true;
    private int contentColor = 0;

    private boolean dialogShowTitle = true;
    private boolean dialogAllowSearch = true;
    private boolean dialogShowFlag = true;
    private boolean dialogShowNameCode = true;
    private boolean dialogShowPhoneCode = true;
    private boolean dialogShowCloseIcon = false;
    private boolean dialogKeyboardAutoPopup = true;
    private boolean dialogInitialScrollToSelection = false;
    /**
     * For the three dialog colors 0 means unset: the dialog applies a color only when it is not 0,
     * so fully transparent black cannot be chosen.
     */
    private int dialogTextColor = 0;
    private int dialogBackgroundColor = 0;
    private int dialogSearchEditTextTint = 0;

    public CountryCodePicker(Context context) {
        this(context, null);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so init runs once per instance; attrs is null when the view is
     * created from code, and every attribute then takes its default.
     */
    public CountryCodePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Order matters: views are looked up before the attributes that style them, the TypedArray is
     * recycled before the list is loaded, and the list is loaded and filtered before preferred and
     * default codes are looked up in it.
     */
    private void init(@Nullable AttributeSet attrs) {
        // A picker laid out at full width uses the full-width layout, as its text then spans it.
        String layoutWidth = attrs == null ? null : attrs.getAttributeValue(ANDROID_NAMESPACE, "layout_width");
        boolean fullWidth = layoutWidth != null
                && (layoutWidth.equals(String.valueOf(ViewGroup.LayoutParams.MATCH_PARENT))
                || layoutWidth.equals(String.valueOf(ViewGroup.LayoutParams.FILL_PARENT)));
        // Inflated with the picker as parent but not attached, so the holder gets layout params
        // from its own XML root, and is then added.
        View holder = LayoutInflater.from(getContext()).inflate(
                fullWidth ? R.layout.layout_full_width_code_picker : R.layout.layout_code_picker, this, false);
        addView(holder);

        textViewSelectedCountry = holder.findViewById(R.id.textView_selectedCountry);
        imageFlag = holder.findViewById(R.id.image_flag);
        imageViewArrow = holder.findViewById(R.id.imageView_arrow);
        linearFlagHolder = holder.findViewById(R.id.linear_flag_holder);
        linearFlagBorder = holder.findViewById(R.id.linear_flag_border);
        // Optional: when the layout has no click consumer, the click listener goes on the whole
        // holder.
        View clickConsumer = holder.findViewById(R.id.rlClickConsumer);

        // Reads only the CountryCodePicker styleable, with no default style, so values come from
        // the tag's attributes and the theme.
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.CountryCodePicker, 0, 0);
        int languageIndex;
        String defaultNameCode;
        int defaultPhoneCode;
        boolean autoDetectCountry;
        String excludedCountries;
        String customMasterCountries;
        String countryPreference;
        try {
            showFlag = a.getBoolean(R.styleable.CountryCodePicker_ccp_showFlag, true);
            showNameCode = a.getBoolean(R.styleable.CountryCodePicker_ccp_showNameCode, true);
            showPhoneCode = a.getBoolean(R.styleable.CountryCodePicker_ccp_showPhoneCode, true);
            showFullName = a.getBoolean(R.styleable.CountryCodePicker_ccp_showFullName, false);
            useFlagEmoji = a.getBoolean(R.styleable.CountryCodePicker_ccp_useFlagEmoji, false);
            autoFormatNumber = a.getBoolean(R.styleable.CountryCodePicker_ccp_autoFormatNumber, true);
            hintExampleNumber = a.getBoolean(R.styleable.CountryCodePicker_ccp_hintExampleNumber, false);
            internationalFormattingOnly =
                    a.getBoolean(R.styleable.CountryCodePicker_ccp_internationalFormattingOnly, false);
            ccpClickable = a.getBoolean(R.styleable.CountryCodePicker_ccp_clickable, true);
            boolean showArrow = a.getBoolean(R.styleable.CountryCodePicker_ccp_showArrow, true);
            boolean autoDetectLanguage = a.getBoolean(R.styleable.CountryCodePicker_ccp_autoDetectLanguage, false);
            autoDetectCountry = a.getBoolean(R.styleable.CountryCodePicker_ccp_autoDetectCountry, false);
            // Auto-detection overrides ccp_defaultLanguage; the enum value is used as an index
            // into LANGUAGE_FILES, and loadCountries clamps anything out of range to English.
            languageIndex = autoDetectLanguage
                    ? languageIndexOf(getResources().getConfiguration())
                    : a.getInt(R.styleable.CountryCodePicker_ccp_defaultLanguage, ENGLISH);
            defaultNameCode = a.getString(R.styleable.CountryCodePicker_ccp_defaultNameCode);
            // -1 marks unset; only a positive code is looked up later.
            defaultPhoneCode = a.getInt(R.styleable.CountryCodePicker_ccp_defaultPhoneCode, -1);
            excludedCountries = a.getString(R.styleable.CountryCodePicker_ccp_excludedCountries);
            customMasterCountries = a.getString(R.styleable.CountryCodePicker_ccp_customMasterCountries);
            countryPreference = a.getString(R.styleable.CountryCodePicker_ccp_countryPreference);

            // The content color tints text and arrow; ccp_arrowColor is applied after it, so an
            // explicit arrow color wins.
            if (a.hasValue(R.styleable.CountryCodePicker_ccp_contentColor)) {
                contentColor = a.getColor(R.styleable.CountryCodePicker_ccp_contentColor, 0);
                textViewSelectedCountry.setTextColor(contentColor);
                imageViewArrow.setImageTintList(ColorStateList.valueOf(contentColor));
            }
            if (a.hasValue(R.styleable.CountryCodePicker_ccp_arrowColor)) {
                imageViewArrow.setImageTintList(ColorStateList.valueOf(
                        a.getColor(R.styleable.CountryCodePicker_ccp_arrowColor, 0)));
            }
            if (a.hasValue(R.styleable.CountryCodePicker_ccp_arrowSize)) {
                int size = a.getDimensionPixelSize(R.styleable.CountryCodePicker_ccp_arrowSize, 0);
                ViewGroup.LayoutParams params = imageViewArrow.getLayoutParams();
                // A non-positive size or an arrow without layout params keeps the layout's own
                // arrow size.
                if (params != null && size > 0) {
                    params.width = size;
                    params.height = size;
                    imageViewArrow.setLayoutParams(params);
                }
            }
            if (a.hasValue(R.styleable.CountryCodePicker_ccp_textSize)) {
                float size = a.getDimension(R.styleable.CountryCodePicker_ccp_textSize, 0f);
                if (size > 0) textViewSelectedCountry.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }
            if (a.hasValue(R.styleable.CountryCodePicker_ccp_flagBorderColor) && linearFlagBorder != null) {
                linearFlagBorder.setBackgroundColor(
                        a.getColor(R.styleable.CountryCodePicker_ccp_flagBorderColor, Color.TRANSPARENT));
            }
            if (a.hasValue(R.styleable.CountryCodePicker_ccp_padding)) {
                int padding = a.getDimensionPixelSize(R.styleable.CountryCodePicker_ccp_padding, 0);
                holder.setPadding(padding, padding, padding, padding);
            }
            if (a.hasValue(R.styleable.CountryCodePicker_ccp_textGravity)) {
                // The sign of the enum value picks the alignment: negative gives start, positive
                // gives end, zero centers, each vertically centered.
                int gravity = a.getInt(R.styleable.CountryCodePicker_ccp_textGravity, 0);
                textViewSelectedCountry.setGravity(gravity < 0 ? Gravity.START | Gravity.CENTER_VERTICAL
                        : gravity > 0 ? Gravity.END | Gravity.CENTER_VERTICAL : Gravity.CENTER);
            }
            imageViewArrow.setVisibility(showArrow ? VISIBLE : GONE);

            dialogShowTitle = a.getBoolean(R.styleable.CountryCodePicker_ccpDialog_showTitle, true);
            dialogAllowSearch = a.getBoolean(R.styleable.CountryCodePicker_ccpDialog_allowSearch, true);
            dialogShowFlag = a.getBoolean(R.styleable.CountryCodePicker_ccpDialog_showFlag, true);
            dialogShowNameCode = a.getBoolean(R.styleable.CountryCodePicker_ccpDialog_showNameCode, true);
            dialogShowPhoneCode = a.getBoolean(R.styleable.CountryCodePicker_ccpDialog_showPhoneCode, true);
            dialogShowCloseIcon = a.getBoolean(R.styleable.CountryCodePicker_ccpDialog_showCloseIcon, false);
            dialogKeyboardAutoPopup = a.getBoolean(R.styleable.CountryCodePicker_ccpDialog_keyboardAutoPopup, true);
            dialogInitialScrollToSelection =
                    a.getBoolean(R.styleable.CountryCodePicker_ccpDialog_initialScrollToSelection, false);
            dialogTextColor = a.getColor(R.styleable.CountryCodePicker_ccpDialog_textColor, 0);
            dialogBackgroundColor = a.getColor(R.styleable.CountryCodePicker_ccpDialog_backgroundColor, 0);
            dialogSearchEditTextTint = a.getColor(R.styleable.CountryCodePicker_ccpDialog_searchEditTextTint, 0);
        } finally {
            a.recycle();
        }

        // Filtering runs before preferences and default are resolved, so an excluded code cannot
        // become preferred or default; an empty filter result keeps the full list.
        countries = filterCountries(loadCountries(getContext(), languageIndex), customMasterCountries, excludedCountries);
        // Unknown codes are skipped, and a country named twice keeps its first position only.
        for (String code : splitCodes(countryPreference)) {
            Country country = findByNameCode(code);
            if (country != null && !preferredCountries.contains(country)) preferredCountries.add(country);
        }

        // Fallback chain, first hit wins: ccp_defaultNameCode, ccp_defaultPhoneCode, the detected
        // country when enabled, the locale's country, "US", then the first listed country. For
        // example ccp_defaultPhoneCode=966 with no name code selects the first country whose code
        // is "966".
        defaultCountry = findByNameCode(defaultNameCode);
        if (defaultCountry == null && defaultPhoneCode > 0) {
            defaultCountry = findByPhoneCode(String.valueOf(defaultPhoneCode));
        }
        if (defaultCountry == null && autoDetectCountry) {
            defaultCountry = findByNameCode(detectCountryNameCode());
        }
        if (defaultCountry == null) {
            defaultCountry = findByNameCode(Locale.getDefault().getCountry());
        }
        if (defaultCountry == null) defaultCountry = findByNameCode(DEFAULT_NAME_CODE);
        if (defaultCountry == null && !countries.isEmpty()) defaultCountry = countries.get(0);
        // Null only with an empty list, in which case setSelectedCountry leaves the label as
        // inflated.
        setSelectedCountry(defaultCountry);

        // ccpClickable is checked at click time, not when the listener is set, so changing it
        // later still takes effect.
        OnClickListener openDialog = v -> {
            if (ccpClickable) showPickerDialog();
        };
        (clickConsumer != null ? clickConsumer : holder).setOnClickListener(openDialog);
    }

    // ---- members the screens use ----

    public String getBaseImageUrl() {
        return baseImageUrl;
    }

    /**
     * The server base URL ("http://host/") the flags are loaded from.
     */
    public void setBaseImageUrl(String baseImageUrl) {
        // Null becomes empty, which switches to emoji flags; the current flag is redrawn at once
        // so a URL set after init takes effect.
        this.baseImageUrl = baseImageUrl == null ? "" : baseImageUrl;
        showFlag(imageFlag, selectedCountry);
    }

    /**
     * Selects the country with this ISO code ("sa" or "SA"); an unknown code selects the default
     * country.
     */
    public void setCountryForNameCode(String countryNameCode) {
        Country country = findByNameCode(countryNameCode);
        // With no default country (empty list) the selection stays as it was.
        setSelectedCountry(country != null ? country : defaultCountry);
    }

    /**
     * The ISO code of the selected country, upper case, e.g. "SA".
     */
    public String getSelectedCountryNameCode() {
        // Locale.ROOT keeps the code ASCII whatever the device language; under a Turkish locale
        // "id" would otherwise become "İD".
        return selectedCountry == null ? "" : selectedCountry.nameCode.toUpperCase(Locale.ROOT);
    }

    /**
     * The calling code of the selected country, without "+", e.g. "966".
     */
    public String getSelectedCountryCode() {
        return selectedCountry == null ? "" : selectedCountry.phoneCode;
    }

    /**
     * The field holding the number without its country code; it is formatted for the selected
     * country as the user types.
     */
    public void registerCarrierNumberEditText(EditText editText) {
        // The old field loses its formatter; clearing the reference then keeps
        // updateCarrierNumberField from removing it from the new field before it attaches a fresh
        // one for the selected country.
        if (carrierNumberEditText != null && formattingTextWatcher != null) {
            carrierNumberEditText.removeTextChangedListener(formattingTextWatcher);
        }
        carrierNumberEditText = editText;
        formattingTextWatcher = null;
        updateCarrierNumberField();
    }

    /**
     * Whether the registered field holds a valid number of the selected country.
     */
    public boolean isValidFullNumber() {
        // The selected country is only the default region: text typed with a leading "+" is
        // parsed, and validated, as a number of whatever country its own code names.
        Phonenumber.PhoneNumber number = parseCarrierNumber();
        return number != null && phoneUtil.isValidNumber(number);
    }

    /**
     * The full number in E.164 form, e.g. "+966501234567"; "+" and the calling code followed by
     * the typed digits when the number cannot be parsed.
     */
    public String getFullNumberWithPlus() {
        // For SA and "050 123 4567" the national zero is dropped and the result is
        // "+966501234567".
        Phonenumber.PhoneNumber number = parseCarrierNumber();
        if (number != null) {
            return phoneUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.E164);
        }
        // Fallback when the field is empty or cannot be parsed; with SA selected and an empty
        // field this gives "+966".
        return "+" + getSelectedCountryCode() + digitsOf(carrierText());
    }

    // ---- selection and display ----

    private void setSelectedCountry(@Nullable Country country) {
        // Null is ignored, so callers may pass a lookup result directly.
        if (country == null) return;
        selectedCountry = country;
        textViewSelectedCountry.setText(displayText(country, showFullName, showNameCode, showPhoneCode));
        // The flag holder hides with ccp_showFlag; displayText may then put the emoji flag into
        // the label instead.
        if (linearFlagHolder != null) linearFlagHolder.setVisibility(showFlag ? VISIBLE : GONE);
        if (showFlag) showFlag(imageFlag, country);
        // Each selection rebuilds the field's formatter and hint for the new region.
        updateCarrierNumberField();
    }

    /**
     * Parts join with single spaces: SA, "Saudi Arabia", 966 gives "Saudi Arabia (SA) +966" with
     * all three set, or "SA +966" without the full name. The emoji prefix is added only when the
     * flag image is hidden, and trim drops its trailing space when it stands alone.
     */
    private String displayText(Country country, boolean fullName, boolean nameCode, boolean phoneCode) {
        StringBuilder text = new StringBuilder();
        if (useFlagEmoji && !showFlag) text.append(emojiFlag(country.nameCode)).append(' ');
        if (fullName) text.append(country.name);
        if (nameCode) {
            if (text.length() > 0 && fullName) text.append(' ');
            text.append(fullName ? "(" + country.nameCode.toUpperCase(Locale.ROOT) + ")"
                    : country.nameCode.toUpperCase(Locale.ROOT));
        }
        if (phoneCode) {
            if (text.length() > 0) text.append(' ');
            text.append('+').append(country.phoneCode);
        }
        return text.toString().trim();
    }

    private void showFlag(@Nullable ImageView imageView, @Nullable Country country) {
        if (imageView == null || country == null) return;
        // The emoji is used when asked for or when no base URL is set; the pending Glide request
        // is cleared first so a late image load cannot replace it.
        if (useFlagEmoji || TextUtils.isEmpty(baseImageUrl)) {
            // No server to load from: the flag is drawn from its emoji.
            Glide.with(imageView).clear(imageView);
            imageView.setImageDrawable(new EmojiDrawable(emojiFlag(country.nameCode)));
            return;
        }
        Glide.with(imageView)
                .load(baseImageUrl + "images/flags/" + country.nameCode.toLowerCase(Locale.ROOT) + ".png")
                .error(new EmojiDrawable(emojiFlag(country.nameCode)))
                .into(imageView);
    }

    private void updateCarrierNumberField() {
        // Does nothing until a field is registered and a country selected, so registration and
        // selection may happen in either order.
        if (carrierNumberEditText == null || selectedCountry == null) return;
        String region = getSelectedCountryNameCode();
        if (autoFormatNumber) {
            if (formattingTextWatcher != null) {
                carrierNumberEditText.removeTextChangedListener(formattingTextWatcher);
            }
            // internationalFormattingOnly passes an empty country code instead of the selected
            // region.
            formattingTextWatcher = new PhoneNumberFormattingTextWatcher(
                    internationalFormattingOnly ? "" : region);
            carrierNumberEditText.addTextChangedListener(formattingTextWatcher);
            // Reformats the text already there for the new country.
            Editable text = carrierNumberEditText.getText();
            if (text != null && text.length() > 0) {
                // Setting the bare digits runs the new watcher over the whole text, reformatting
                // it for the new region; anything but digits, a leading "+" included, is dropped,
                // and the cursor goes to the end.
                carrierNumberEditText.setText(digitsOf(text.toString()));
                carrierNumberEditText.setSelection(carrierNumberEditText.getText().length());
            }
        }
        // The hint is the region's example mobile number in national form; when no example exists
        // the previous hint stays.
        if (hintExampleNumber) {
            Phonenumber.PhoneNumber example =
                    phoneUtil.getExampleNumberForType(region, PhoneNumberUtil.PhoneNumberType.MOBILE);
            if (example != null) {
                carrierNumberEditText.setHint(phoneUtil.format(example, PhoneNumberUtil.PhoneNumberFormat.NATIONAL));
            }
        }
    }

    @Nullable
    private Phonenumber.PhoneNumber parseCarrierNumber() {
        String text = carrierText();
        // Null for no selection or blank text; a NumberParseException, such as for too few digits,
        // also gives null so callers take their fallback.
        if (selectedCountry == null || TextUtils.isEmpty(text)) return null;
        try {
            return phoneUtil.parse(text, getSelectedCountryNameCode());
        } catch (NumberParseException e) {
            return null;
        }
    }

    private String carrierText() {
        // Empty when no field is registered; surrounding spaces are trimmed before parsing.
        if (carrierNumberEditText == null || carrierNumberEditText.getText() == null) return "";
        return carrierNumberEditText.getText().toString().trim();
    }

    // ---- picker dialog ----

    private void showPickerDialog() {
        Context context = getContext();
        // A new dialog and adapter are built on each click, so every opening starts with an empty
        // search.
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_picker_dialog);

        View root = dialog.findViewById(android.R.id.content);
        RecyclerView recyclerView = dialog.findViewById(R.id.recycler_countryDialog);
        EditText editTextSearch = dialog.findViewById(R.id.editText_search);
        TextView textViewTitle = dialog.findViewById(R.id.textView_title);
        TextView textViewNoResult = dialog.findViewById(R.id.textView_noresult);
        ImageView imageDismiss = dialog.findViewById(R.id.img_dismiss);
        ImageView imageClearQuery = dialog.findViewById(R.id.img_clear_query);
        View queryHolder = dialog.findViewById(R.id.rl_query_holder);
        View titleHolder = dialog.findViewById(R.id.rl_title);

        // Each view lookup is null-checked, so the dialog layout may omit any of these views.
        if (dialogBackgroundColor != 0 && root != null) root.setBackgroundColor(dialogBackgroundColor);
        if (textViewTitle != null) {
            textViewTitle.setText(R.string.select_country);
            if (dialogTextColor != 0) textViewTitle.setTextColor(dialogTextColor);
            textViewTitle.setVisibility(dialogShowTitle ? VISIBLE : GONE);
        }
        // The title bar is hidden only when neither the title nor the close icon is shown.
        if (titleHolder != null && !dialogShowTitle && !dialogShowCloseIcon) titleHolder.setVisibility(GONE);
        if (imageDismiss != null) {
            imageDismiss.setVisibility(dialogShowCloseIcon ? VISIBLE : GONE);
            imageDismiss.setOnClickListener(v -> dialog.dismiss());
        }
        if (queryHolder != null) queryHolder.setVisibility(dialogAllowSearch ? VISIBLE : GONE);
        if (editTextSearch != null) {
            editTextSearch.setVisibility(dialogAllowSearch ? VISIBLE : GONE);
            if (dialogTextColor != 0) editTextSearch.setTextColor(dialogTextColor);
            if (dialogSearchEditTextTint != 0) {
                editTextSearch.setBackgroundTintList(ColorStateList.valueOf(dialogSearchEditTextTint));
            }
        }

        CountryAdapter adapter = new CountryAdapter(dialog, textViewNoResult);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);
        }
        // Fills the list before the search watcher exists, with preferred countries first.
        adapter.filter("");

        if (editTextSearch != null) {
            editTextSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable s) {
                    // Each edit refilters the whole list; the clear icon shows only while there is
                    // query text.
                    adapter.filter(s.toString());
                    if (imageClearQuery != null) imageClearQuery.setVisibility(s.length() > 0 ? VISIBLE : GONE);
                }
            });
        }
        if (imageClearQuery != null) {
            imageClearQuery.setVisibility(GONE);
            imageClearQuery.setOnClickListener(v -> {
                // Clearing the text goes through the watcher above, which refilters and hides this
                // icon.
                if (editTextSearch != null) editTextSearch.setText("");
            });
        }
        if (dialogInitialScrollToSelection && recyclerView != null) {
            // The position is taken from the unfiltered list, where preferred countries come
            // first; -1 (selection not listed) skips the scroll.
            int position = adapter.positionOf(selectedCountry);
            if (position >= 0) recyclerView.scrollToPosition(position);
        }

        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent window background lets the layout's own background show; the window
            // spans the width, with height fitting the content.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The keyboard opens at once only when the search field is visible.
            if (dialogAllowSearch && dialogKeyboardAutoPopup) {
                window.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
        }
        dialog.show();
    }

    /**
     * Inner class: reads the picker's countries, preferred list and dialog settings, and selects
     * through setSelectedCountry.
     */
    private class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.Holder> {

        private final Dialog dialog;
        @Nullable
        private final TextView noResult;
        private final List<Country> shown = new ArrayList<>();
        /**
         * True while the list starts with the preferred block, i.e. only for an empty query;
         * onBindViewHolder uses it to place the divider.
         */
        private boolean preferredFirst;

        CountryAdapter(Dialog dialog, @Nullable TextView noResult) {
            this.dialog = dialog;
            this.noResult = noResult;
        }

        /**
         * Preferred countries first when not searching; a query matches the name, the ISO code or
         * the calling code.
         */
        void filter(String query) {
            // Lower-cased and stripped of one leading "+", so "+96" matches codes starting with
            // "96"; a query such as "sa" matches names containing "sa" and ISO codes starting with
            // "sa".
            String q = query.trim().toLowerCase(Locale.getDefault());
            if (q.startsWith("+")) q = q.substring(1);
            shown.clear();
            preferredFirst = q.isEmpty();
            if (q.isEmpty()) {
                shown.addAll(preferredCountries);
                for (Country country : countries) {
                    if (!preferredCountries.contains(country)) shown.add(country);
                }
            } else {
                for (Country country : countries) {
                    if (country.name.toLowerCase(Locale.getDefault()).contains(q)
                            || country.nameCode.toLowerCase(Locale.ROOT).startsWith(q)
                            || country.phoneCode.startsWith(q)) {
                        shown.add(country);
                    }
                }
            }
            if (noResult != null) noResult.setVisibility(shown.isEmpty() ? VISIBLE : GONE);
            notifyDataSetChanged();
        }

        /**
         * -1 when the country is not in the current list; comparison is by identity, since Country
         * has no equals.
         */
        int positionOf(@Nullable Country country) {
            return shown.indexOf(country);
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_recycler_country_tile, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            Country country = shown.get(position);
            if (holder.name != null) {
                // With name codes shown a row reads "Saudi Arabia (SA)", otherwise just the name.
                holder.name.setText(dialogShowNameCode
                        ? country.name + " (" + country.nameCode.toUpperCase(Locale.ROOT) + ")"
                        : country.name);
                if (dialogTextColor != 0) holder.name.setTextColor(dialogTextColor);
            }
            if (holder.code != null) {
                holder.code.setText("+" + country.phoneCode);
                // Visibility is set both ways on every bind because recycled rows keep the state
                // of their previous country.
                holder.code.setVisibility(dialogShowPhoneCode ? VISIBLE : GONE);
                if (dialogTextColor != 0) holder.code.setTextColor(dialogTextColor);
            }
            if (holder.flagHolder != null) holder.flagHolder.setVisibility(dialogShowFlag ? VISIBLE : GONE);
            if (dialogShowFlag) showFlag(holder.flag, country);
            if (holder.divider != null) {
                // The divider closes the block of preferred countries.
                boolean lastPreferred = preferredFirst && position == preferredCountries.size() - 1
                        && shown.size() > preferredCountries.size()
                        && preferredCountries.contains(country);
                holder.divider.setVisibility(lastPreferred ? VISIBLE : GONE);
            }
            // The listener captures this row's country, and is set again on each bind so a
            // recycled row selects its current country.
            holder.itemView.setOnClickListener(v -> {
                setSelectedCountry(country);
                dialog.dismiss();
            });
        }

        @Override
        public int getItemCount() {
            return shown.size();
        }

        /**
         * Any of these may be null if the tile layout lacks the view; binding checks each before
         * use.
         */
        class Holder extends RecyclerView.ViewHolder {
            final TextView name;
            final TextView code;
            final ImageView flag;
            final View flagHolder;
            final View divider;

            Holder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.textView_countryName);
                code = itemView.findViewById(R.id.textView_code);
                flag = itemView.findViewById(R.id.image_flag);
                flagHolder = itemView.findViewById(R.id.linear_flag_holder);
                divider = itemView.findViewById(R.id.preferenceDivider);
            }
        }
    }

    // ---- country data ----

    @Nullable
    private Country findByNameCode(@Nullable String nameCode) {
        // Case-insensitive and trimmed, so " sa " finds SA; the first match in list order wins,
        // and null or empty input gives null without searching.
        if (TextUtils.isEmpty(nameCode)) return null;
        for (Country country : countries) {
            if (country.nameCode.equalsIgnoreCase(nameCode.trim())) return country;
        }
        return null;
    }

    @Nullable
    private Country findByPhoneCode(String phoneCode) {
        // Exact text compare; stored codes have no "+", so "966" matches but "+966" does not, and
        // a code shared by several countries returns whichever comes first.
        for (Country country : countries) {
            if (country.phoneCode.equals(phoneCode)) return country;
        }
        return null;
    }

    /**
     * The country of the SIM, else of the network, else of the device locale.
     */
    @Nullable
    private String detectCountryNameCode() {
        TelephonyManager telephonyManager =
                (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            // Either case works here, since findByNameCode compares ignoring case.
            String sim = telephonyManager.getSimCountryIso();
            if (!TextUtils.isEmpty(sim)) return sim;
            String network = telephonyManager.getNetworkCountryIso();
            if (!TextUtils.isEmpty(network)) return network;
        }
        return Locale.getDefault().getCountry();
    }

    /**
     * Maps the primary locale's language to an array index; for example "iw" becomes "he" (14),
     * and any unlisted language gets ENGLISH.
     */
    private static int languageIndexOf(Configuration configuration) {
        Locale locale = configuration.getLocales().get(0);
        String language = locale.getLanguage();
        // Older language codes still reported by some devices.
        if ("iw".equals(language)) language = "he";
        if ("in".equals(language)) language = "id";
        if ("fil".equals(language)) language = "tl";
        // Chinese is resolved before the loop: Taiwan, Hong Kong, Macau or the Hant script give
        // the traditional list (4), anything else the simplified list (3).
        if ("zh".equals(language)) {
            String country = locale.getCountry();
            boolean traditional = "TW".equals(country) || "HK".equals(country) || "MO".equals(country)
                    || "Hant".equals(locale.getScript());
            return traditional ? 4 : 3;
        }
        for (int i = 0; i < LANGUAGE_CODES.length; i++) {
            if (LANGUAGE_CODES[i].equals(language)) return i;
        }
        return ENGLISH;
    }

    private static List<Country> loadCountries(Context context, int languageIndex) {
        // An index outside LANGUAGE_FILES uses the English list.
        int index = languageIndex >= 0 && languageIndex < LANGUAGE_FILES.length ? languageIndex : ENGLISH;
        synchronized (COUNTRY_CACHE) {
            List<Country> cached = COUNTRY_CACHE.get(index);
            if (cached != null) return cached;
            List<Country> list = readCountries(context, LANGUAGE_FILES[index]);
            // A missing or unreadable translation falls back to the English list.
            if (list.isEmpty() && index != ENGLISH) list = readCountries(context, LANGUAGE_FILES[ENGLISH]);
            COUNTRY_CACHE.put(index, list);
            return list;
        }
    }

    /**
     * Reads the whole resource as UTF-8 text, then parses it as one JSON array.
     */
    private static List<Country> readCountries(Context context, @RawRes int file) {
        List<Country> list = new ArrayList<>();
        try (InputStream stream = context.getResources().openRawResource(file);
             BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
            StringBuilder json = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) json.append(line).append('\n');
            JSONArray array = new JSONArray(json.toString());
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                String nameCode = item.optString("name_code");
                // Any "+" is removed, so "+966" is stored as "966"; entries missing either code
                // are skipped, and a missing name falls back to the ISO code.
                String phoneCode = item.optString("phone_code").replace("+", "");
                if (nameCode.isEmpty() || phoneCode.isEmpty()) continue;
                list.add(new Country(nameCode, phoneCode, item.optString("name", nameCode)));
            }
        } catch (IOException | JSONException | android.content.res.Resources.NotFoundException e) {
            // On a read or parse error the entries parsed so far are kept, so the list can be
            // partial as well as empty.
            Log.e(TAG, "Countries not readable: " + e.getMessage());
        }
        return list;
    }

    /**
     * The master list narrowed to ccp_customMasterCountries (when set), less ccp_excludedCountries.
     */
    private static List<Country> filterCountries(List<Country> all, @Nullable String master, @Nullable String excluded) {
        List<String> masterCodes = splitCodes(master);
        List<String> excludedCodes = splitCodes(excluded);
        List<Country> list = new ArrayList<>();
        for (Country country : all) {
            String code = country.nameCode.toLowerCase(Locale.ROOT);
            // Both sides are lower case. Example: master "sa,ae" with excluded "ae" keeps only SA;
            // with no master list every country not excluded stays.
            if (!masterCodes.isEmpty() && !masterCodes.contains(code)) continue;
            if (excludedCodes.contains(code)) continue;
            list.add(country);
        }
        // An empty result, e.g. every code excluded or no master code known, returns the
        // unfiltered list.
        return list.isEmpty() ? all : list;
    }

    /**
     * Splits on commas, trims and lower-cases, dropping blanks: " SA, ,ae " gives ["sa", "ae"];
     * null or empty gives an empty list.
     */
    private static List<String> splitCodes(@Nullable String codes) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(codes)) return list;
        for (String code : codes.split(",")) {
            String trimmed = code.trim().toLowerCase(Locale.ROOT);
            if (!trimmed.isEmpty()) list.add(trimmed);
        }
        return list;
    }

    private static String digitsOf(String text) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Character.isDigit also accepts non-ASCII digits such as Arabic-Indic ones; digit and
            // forDigit turn each into its ASCII form, so "٠٥٠" becomes "050".
            if (Character.isDigit(c)) digits.append(Character.forDigit(Character.digit(c, 10), 10));
        }
        return digits.toString();
    }

    /**
     * The flag emoji of an ISO code: its two regional indicator symbols, e.g. "sa" gives 🇸🇦.
     */
    private static String emojiFlag(String nameCode) {
        String code = nameCode.toUpperCase(Locale.ROOT);
        // Anything that is not two letters is returned upper-cased instead of as an emoji.
        if (code.length() != 2 || !Character.isLetter(code.charAt(0)) || !Character.isLetter(code.charAt(1))) {
            return code;
        }
        // For "sa", 'S' - 'A' = 18 gives U+1F1F8 and 'A' gives U+1F1E6; the pair renders as the
        // flag.
        return new String(Character.toChars(REGIONAL_INDICATOR_A + code.charAt(0) - 'A'))
                + new String(Character.toChars(REGIONAL_INDICATOR_A + code.charAt(1) - 'A'));
    }

    /**
     * No equals or hashCode: contains and indexOf compare identity, which works because the
     * picker's lists and selection all hold instances from one loaded list.
     */
    private static final class Country {
        final String nameCode;
        final String phoneCode;
        final String name;

        Country(String nameCode, String phoneCode, String name) {
            this.nameCode = nameCode;
            this.phoneCode = phoneCode;
            this.name = name;
        }
    }
}
