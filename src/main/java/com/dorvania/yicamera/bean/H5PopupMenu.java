/*
 * Keeps a process-wide list of pop-up menu entries (name, target URL, icon URL) that parseMenu
 * refills from a server response.
 */
package com.dorvania.yicamera.bean;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONObject;

@Keep
public class H5PopupMenu {

    /**
     * Shared static state: each parseMenu call replaces its contents, and readers see whatever the
     * last call left.
     */
    public static List<H5PopupMenu> popupMenuList = new ArrayList<>();

    /**
     * 菜单名称
     */
    private String name;
    /**
     * 菜单指向地址
     */
    private String url;

    private String iconUrl;

    /**
     * Gson can build entries through this no-arg constructor and fills the private fields by
     * reflection, which is why there are no setters.
     */
    public H5PopupMenu() {
    }

    /**
     * Clears the list first, so a null object, a code other than 20000 or malformed data each
     * leave it empty. On code 20000, Gson turns the data string into entries and appends them.
     */
    public static void parseMenu(JSONObject jsonObject) {
        popupMenuList.clear();
        if (jsonObject != null) {
            try {
                int code = jsonObject.optInt("code");
                if (code == 20000) {
                    Gson gson = new Gson();
                    popupMenuList.addAll((Collection<? extends H5PopupMenu>) gson.fromJson(jsonObject.optString("data"),
                            new TypeToken<ArrayList<H5PopupMenu>>() {
                            }.getType()));
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "H5PopupMenu{" +
                "name='" + name + '\'' +
                ", url='" + url + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                '}';
    }

    public H5PopupMenu(String name, String url, String iconUrl) {
        this.name = name;
        this.url = url;
        this.iconUrl = iconUrl;
    }
}
