/*
 * Stand-in for the vendor elements plug-in's HandleElement: what a tree node shows after its title (type only).
 */
package com.obriro.elements.ui;

public interface HandleElement {
}
