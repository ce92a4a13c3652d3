/*
 * Stand-in for the IBM i toolbox PcmlDimensions (the IBM i host is not available here): the indices
 * of an element of an array value in a PCML document.
 */
package com.ibm.as400.data;

class PcmlDimensions {
    final int[] indices;

    PcmlDimensions(int[] indices) {
        this.indices = indices.clone();
    }
}
