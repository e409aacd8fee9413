/*
 * Points to a fixed native game library path in the app's private files directory and reports
 * whether a file exists there.
 */
package com.evvovia.tetris;

import java.io.File;

public class DynamicUpdate 
{    
    public static final String GAME_SO_FILE_PATH="/data/data/com.evvovia.tetris/files/libcocos2dcpp.so";
    
    public static boolean isGameSoExsits(){
    	File soFile=new File(GAME_SO_FILE_PATH);
    	return soFile.exists();
    }
    
    public static String getGameSoPath(){
    	return GAME_SO_FILE_PATH;
    }
    
}
