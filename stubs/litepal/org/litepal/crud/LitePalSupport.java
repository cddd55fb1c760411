// Stand-in for LitePal (org.litepal.guolindev:core 3.2.3): org.litepal.crud.LitePalSupport.
package org.litepal.crud;

/** The base class of LitePal models; the app only extends it and stores nothing through it. */
public class LitePalSupport {
}
