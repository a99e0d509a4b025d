package app.screens;

import app.chat.ui6.UiActions;

import i1.g_2;

/**
 * Created once at class initialization and shared by every reader.
 */
public abstract class CacheHolder{public static final g_2
defaultState;static{UiActions action=new UiActions(17);defaultState=new g_2(1528300813,false,action);}}
