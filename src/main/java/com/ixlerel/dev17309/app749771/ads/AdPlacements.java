package com.ixlerel.dev17309.app749771.ads;

// Where a banner stands on a screen
public enum AdPlacements {
    CONTENT
}
