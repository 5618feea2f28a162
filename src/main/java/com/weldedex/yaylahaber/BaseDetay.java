package com.weldedex.yaylahaber;

/**
 * Base of the detail screens. They need the same shared ImageLoader as the list screens.
 */
public class BaseDetay extends BaseActivity {
}
