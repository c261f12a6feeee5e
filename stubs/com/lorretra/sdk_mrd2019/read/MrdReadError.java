// Stand-in for a missing class of the MRD ring SDK (com.lorretra.sdk_mrd2019, not served by any registry;
// the project holds part of its source).
// The parser handed out when the licence check fails: it parses nothing, and every packet comes back as Failure.
package com.lorretra.sdk_mrd2019.read;

class MrdReadError extends MrdReadCallback {
    @Override
    public MrdReadRequest read(byte[] data) {
        MrdReadRequest r = new MrdReadRequest();
        r.setMrdReadEnum(MrdReadEnum.Failure);
        return r;
    }
}
