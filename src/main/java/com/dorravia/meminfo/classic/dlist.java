/*
 * Lists the storage paths that can hold a file: the external root, every mount point in
 * /proc/mounts, then the internal files dir. Only paths that are directories, writable and have
 * free space are kept. Duplicates are dropped and the first-seen order is kept.
 */
package com.dorravia.meminfo.classic;

import anywheresoftware.b4a.BA;

public class dlist {
public static String  _process_globals() throws Exception{
return "";
}
/** The mounted folders (and the app's storage) that are writable and have free space. */
public static java.util.ArrayList<String>  _getdrives(BA _ba) throws Exception{
java.util.ArrayList<String> _drives = new java.util.ArrayList<String>();
java.util.ArrayList<String> _candidates = new java.util.ArrayList<String>();
_candidates.add(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal());
for (String _line : utils._dos.StringFromFile("/proc/mounts").split("\n")) {
// Fields in /proc/mounts are separated by spaces and the mount point is the second one; a space
// inside a path is written as \040, so it is turned back into a space. Lines with fewer than two
// fields, such as the empty one after the last newline, are skipped.
if (_line.split(" ").length>1) _candidates.add(_line.split(" ")[1].replace("\\040"," "));
}
_candidates.add(anywheresoftware.b4a.keywords.Common.File.getDirInternal());
for (String _path : _candidates) {
// The contains check keeps each path once, so the external root listed first and again as a mount
// appears only in first place; DiskFree returns 0 for a missing path, which also drops it.
if (!_drives.contains(_path) && new java.io.File(_path).isDirectory() && new java.io.File(_path).canWrite() && utils._dos.DiskFree(_path)>0) { 
_drives.add(_path);
 };
}
return _drives;
}
}
