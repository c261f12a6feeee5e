// Stand-in for a missing class of the MRD ring SDK (com.lorretra.sdk_mrd2019, not served by any registry;
// the project holds part of its source). A plain data holder: only the members the project uses.
package com.lorretra.sdk_mrd2019.bean.read;

import com.lorretra.sdk_mrd2019.bean.MrdBean;
import java.util.ArrayList;

public class EcgModel extends MrdBean {
    private int num;
    private int user;
    private ArrayList<WaveData> save_waves;

    public EcgModel() {
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setUser(int user) {
        this.user = user;
    }

    public void setSave_waves(ArrayList<WaveData> save_waves) {
        this.save_waves = save_waves;
    }


    public static class WaveData extends MrdBean {
        private int x;

        public WaveData() {
    }

        public int getX() {
        return x;
    }

        public void setX(int x) {
        this.x = x;
    }

    }
}
