/*
 * Extends WBRes with a border type enum whose only value is IMAGE.
 */
package com.example.intex_pc.galleryapp;

import com.example.intex_pc.galleryapp.wb.WBRes;

public class FrameBorderRes extends WBRes {
    public enum BorderType {
        IMAGE
    }
}
