/*
 * Wraps a raw, untyped List of creatives; element types are not enforced, so readers cast each
 * element.
 */
package com.fl.saas;

import java.util.List;

public class Creatives {

    private List creatives;

    public List getCreatives() {
        return creatives;
    }

    @Override
    public String toString() {
        return "Creatives{" +
                "creativeList=" + creatives +
                '}';
    }

    public void setCreatives(List creatives) {
        this.creatives = creatives;
    }
}
