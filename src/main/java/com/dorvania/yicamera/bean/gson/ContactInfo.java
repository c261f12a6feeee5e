package com.dorvania.yicamera.bean.gson;

import java.io.Serializable;

/**
 * An emergency contact of the account, read by Gson from the server's "contacts" list: its id,
 * name, phone number (information) and place in the list (order).
 */
public class ContactInfo implements Serializable {
    public String id;
    public String name;
    public String information;
    public int order;
}
