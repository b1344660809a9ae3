// Stand-in for NoteBlockAPI's RepeatMode.
package com.xxmicloxx.NoteBlockAPI.model;

public enum RepeatMode { NO, ONE }
