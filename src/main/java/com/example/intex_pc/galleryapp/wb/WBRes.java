/*
 * Base type of the pickable resources; it declares no members itself.
 */
package com.example.intex_pc.galleryapp.wb;

public class WBRes {
}
