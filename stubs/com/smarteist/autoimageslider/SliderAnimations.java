// Stand-in for the auto image slider library (a view library, not rebuilt here): how pages change;
// the stand-in does not animate them.
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
