/*
 * Exposes a list of WBRes by count and by index, for a picker to page through.
 */
package com.example.intex_pc.galleryapp.manager;

import android.content.Context;

import com.example.intex_pc.galleryapp.FrameBorderRes;
import com.example.intex_pc.galleryapp.wb.WBRes;

import java.util.ArrayList;
import java.util.List;

/**
 * The frame borders of one type. None ship with the app.
 */
public class FrameBorderManager {
    private final List<WBRes> resList = new ArrayList<>();

    public FrameBorderManager(Context context, FrameBorderRes.BorderType type) {
    }

    public int getCount() {
        return resList.size();
    }

    public WBRes getRes(int i) {
        // Throws IndexOutOfBoundsException for any i outside 0 to getCount() - 1.
        return resList.get(i);
    }
}
