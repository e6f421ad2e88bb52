/*
 * Process-wide state shared by the modules: one SwapDirect, one RSDos, the root flag, the chosen
 * swap path, size and swappiness, and the result-requested flag. _process_globals creates and
 * resets them all; _dos and _swapdirect stay null until it has run.
 */
package com.dorravia.meminfo.classic;

import anywheresoftware.b4a.BA;

public class utils {
public static com.dorravia.utils.SwapDirect _swapdirect = null;
public static com.dorravia.utils.RSDos _dos = null;
public static boolean _rootaccess = false;
public static String _swappath = "";
public static long _swapsizemb = 0L;
public static String _swappiness = "";
public static boolean _resultrequested = false;
public static String  _process_globals() throws Exception{
_swapdirect = new com.dorravia.utils.SwapDirect();
_dos = new com.dorravia.utils.RSDos();
_rootaccess = anywheresoftware.b4a.keywords.Common.False;
_swappath = "";
_swapsizemb = 0;
_swappiness = "";
_resultrequested = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static boolean  _isswapactive(BA _ba) throws Exception{
// True only if the swap file configured on _swapdirect appears in /proc/swaps.
return _swapdirect.getSwapEnabled();
}
public static String  _getmeminfovalue(BA _ba,String _text,String _key) throws Exception{
// Keeps only the first word of the value: "MemTotal:   3809280 kB" with key "MemTotal:" gives
// "3809280", and a missing key gives "".
return com.dorravia.utils.SysInfo.valueAfter(_text,_key).split(" ")[0];
}
public static String  _disable_swap(BA _ba,boolean _off) throws Exception{
// The flag is inverted, so off=true switches swap off; the switch runs as root on a background
// thread, so this returns before it is done.
_swapdirect.setSwapEnabled(!_off);
return "";
}
}
