// Stand-in for a missing class of the MRD ring SDK (com.lorretra.sdk_mrd2019, not served by any registry;
// the project holds part of its source). The base of the SDK's data beans, which MrdReadParse turns into JSON by their fields.
package com.lorretra.sdk_mrd2019.bean;

import java.io.Serializable;

public class MrdBean implements Serializable {
}
