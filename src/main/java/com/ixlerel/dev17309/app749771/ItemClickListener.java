package com.ixlerel.dev17309.app749771;

// Told the adapter position of a tapped grid cell
public interface ItemClickListener {
    void onItemClick(int position);
}
