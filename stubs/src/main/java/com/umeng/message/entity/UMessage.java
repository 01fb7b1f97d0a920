// Stand-in for Umeng push (com.umeng.message.entity): one push message; custom is its app-defined payload.
package com.umeng.message.entity;

public class UMessage {
    public String custom;
}
