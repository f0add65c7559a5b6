// Stand-in for the auto image slider library (a view library, not rebuilt here): how the position
// dots animate; the stand-in does not animate them.
package com.smarteist.autoimageslider.IndicatorView.animation.type;

public enum IndicatorAnimationType {
    WORM
}
