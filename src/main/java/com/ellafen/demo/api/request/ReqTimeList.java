/*
 * Wraps one department code, which create copies as given.
 */
package com.ellafen.demo.api.request;

public class ReqTimeList {
    public String departCode;
  public  static ReqTimeList create(String departCode){
      ReqTimeList req = new ReqTimeList();
      req.departCode =departCode;
      return req;
  }
}
