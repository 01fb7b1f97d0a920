/*
 * Measures elapsed wall-clock time through shared static state. startS records a label and a start
 * time, each T logs the time since the previous mark and moves the mark forward, and endS logs the
 * time since the last mark. Calls from different threads share the same state.
 */
package com.melnedor.activity.utils;

import com.orhanobut.logger.Logger;

/**
 * FunctionTest 函数跟踪类。
 * 
 */
public class FT 
    {
    /**
     * 开始点时间点。
     */
    private static long time = 0;
    /**
     * 函数流程跟踪记录标识。
     */
    private static String flag = "";

    /**
     * 开始断点。
     * 
     * @param x
     *            该断点的标识。
     */
    public static void startS(String x)
	{
	flag = x;
	time = System.currentTimeMillis();
	}

    /**
     * 标记式测试中间点。
     * 
     * @param label
     */
    public static void T(String label)
	{
	long timeend = System.currentTimeMillis();
	Logger.d("函数执行时间中间点：" + label + ":" + (timeend - time));
	// Resetting the mark makes each label report only the interval since the previous T or startS.
	time = timeend;
	}

    /**
     * 结束点。
     */
    public static void endS()
	{
	long timeend = System.currentTimeMillis();
	Logger.d("函数执行时间：" + flag + ":" + (timeend - time));
	flag = "";
	}
    
    public static void pt(String flag)
    {
	Logger.d("系统时间："+System.currentTimeMillis()+"  " + flag + "  " + Thread.currentThread().toString());
    }

}
