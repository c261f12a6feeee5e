// Stand-in for a missing class of the MRD ring SDK (com.lorretra.sdk_mrd2019, not served by any registry;
// the project holds part of its source). A plain data holder: only the members the project uses.
package com.lorretra.sdk_mrd2019.bean.send;

import com.lorretra.sdk_mrd2019.bean.MrdBean;

public class MrdUserInfo extends MrdBean {
    private int weight;
    private int height;
    private int sex;
    private int age;
    private int walk;
    private int run;

    public MrdUserInfo() {
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getWalk() {
        return walk;
    }

    public void setWalk(int walk) {
        this.walk = walk;
    }

    public int getRun() {
        return run;
    }

    public void setRun(int run) {
        this.run = run;
    }

}
