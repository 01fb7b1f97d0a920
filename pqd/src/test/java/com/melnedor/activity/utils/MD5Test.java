package com.melnedor.activity.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MD5Test {

    /**
     * The server checks the sign header and the password against these digests, so they must be
     * 32 lower-case hex digits with leading zeros kept, over the UTF-8 bytes.
     */
    @Test
    public void digestsAreThirtyTwoLowerCaseHexDigits() throws Exception {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5.getMD5Password("123456"));
        assertEquals("0000000018e6137ac2caab16074784a6", MD5.Md5("jk8ssl"));
        assertEquals("fbd438e942707714402c833a9e450d3a", MD5.Md5("圈点"));
    }
}
