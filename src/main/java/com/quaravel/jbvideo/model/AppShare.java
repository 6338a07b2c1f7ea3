package com.quaravel.jbvideo.model;

/**
 * The invite poster: texts, the user's invite code and the address the QR code encodes.
 */
public class AppShare {
    public String title;
    public String desc;
    public String invite_code;
    public String button_word;
    public String qr_code;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getButton_word() {
        return button_word;
    }

    public String getQr_code() {
        return qr_code;
    }
}
