/*
 * Stand-in for the unified pay plugin's request object (com.chinaums.pppay is served by no
 * registry; the project names it only by its shortened name "a.f"): the pay channel in q and the
 * payment data as a JSON string in p.
 */
package com.chinaums.pppay.a;

public class f {

    /** Pay channel. */
    public String q;
    /** Payment data, a JSON string. */
    public String p;
}
