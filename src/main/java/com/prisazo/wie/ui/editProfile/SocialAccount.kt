package com.prisazo.wie.ui.editProfile

/**
 * The networks a profile can link to. The name is the slug sent to the server
 * (SocialMediaLink.slug).
 */
enum class SocialAccount {
    FACEBOOK,
    X,
    INSTAGRAM,
    LINKEDIN,
    TIKTOK,
    SNAPCHAT,
    BEHANCE,
    PINTEREST,
    YOUTUBE
}
