/*
 * Callback that receives the position of a tapped item in a list.
 */
package com.example.intex_pc.galleryapp.a_template.listener;

public interface ClickLisetnerView {
    void onClick(int postion);
}
