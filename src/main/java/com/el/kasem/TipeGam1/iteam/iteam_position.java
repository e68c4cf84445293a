package com.el.kasem.TipeGam1.iteam;

import java.io.Serializable;

/**
 * One guide item: its text, its title and its image resource. It travels to page_export as the
 * "data_Guide" extra, hence Serializable.
 */
public class iteam_position implements Serializable {

    private final String text_array_object1;
    private final String text_array_name;
    private final int array_image1_1;

    /**
     * The two strings share a type, so swapping them still compiles; the tests expect
     * text_array_object1 in text_export and text_array_name in name_lyout_text.
     */
    public iteam_position(String text_array_object1, String text_array_name, int array_image1_1) {
        this.text_array_object1 = text_array_object1;
        this.text_array_name = text_array_name;
        this.array_image1_1 = array_image1_1;
    }

    public String getText_array_object1() {
        return text_array_object1;
    }

    public String getText_array_name() {
        return text_array_name;
    }

    public int getArray_image1_1() {
        return array_image1_1;
    }
}
