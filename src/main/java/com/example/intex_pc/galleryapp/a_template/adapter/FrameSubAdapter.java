package com.example.intex_pc.galleryapp.a_template.adapter;

/**
 * Sub-category list of the frame picker; ViewTemplateLens only declares a field of it.
 */
public class FrameSubAdapter {
}
