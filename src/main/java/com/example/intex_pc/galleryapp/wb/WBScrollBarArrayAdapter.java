package com.example.intex_pc.galleryapp.wb;

import android.content.Context;

/**
 * Scroll bar picker of resources; only the frame picker's unused path creates it.
 */
public class WBScrollBarArrayAdapter {

    public WBScrollBarArrayAdapter(Context context, WBRes[] resArray) {
    }

    public void setImageBorderViewLayout(int width, int height, int imageSize) {
    }

    /**
     * Every method body is empty, so construction and these calls change nothing.
     */
    public void setSelectPosition(int position) {
    }

    public void dispose() {
    }
}
