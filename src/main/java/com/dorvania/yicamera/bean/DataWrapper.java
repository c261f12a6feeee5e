/*
 * Holds a single MessageHeaderData reference, set once by the constructor.
 */
package com.dorvania.yicamera.bean;

public class DataWrapper {

  public MessageHeaderData payload;

  public DataWrapper(MessageHeaderData data) {
    this.payload = data;
  }
}
