// Stand-in for a missing class of the MRD ring SDK (com.lorretra.sdk_mrd2019, not served by any registry;
// the project holds part of its source). A plain data holder: only the members the project uses.
package com.lorretra.sdk_mrd2019.bean.send;

import com.lorretra.sdk_mrd2019.bean.MrdBean;
import java.util.ArrayList;

public class MrdWeathers extends MrdBean {
    private ArrayList<MrdWeather> list = new ArrayList<>();

    public MrdWeathers() {
    }

    public ArrayList<MrdWeather> getList() {
        return list;
    }

}
