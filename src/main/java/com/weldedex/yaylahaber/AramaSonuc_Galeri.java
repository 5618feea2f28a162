package com.weldedex.yaylahaber;

/**
 * Album search results: FotoGaleri's screen over the albums found, handed in the same "liste"
 * extra.
 */
public class AramaSonuc_Galeri extends FotoGaleri {
}
