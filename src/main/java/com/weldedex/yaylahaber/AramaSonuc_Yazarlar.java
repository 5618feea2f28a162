package com.weldedex.yaylahaber;

/**
 * Column search results: Yazarlar's screen over the columns found, handed in the same extras.
 */
public class AramaSonuc_Yazarlar extends Yazarlar {
}
