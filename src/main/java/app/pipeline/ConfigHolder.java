package app.pipeline;

import x0.u_2;

/**
 * Built once when the class initializes, and every caller shares this single instance.
 */
public abstract class ConfigHolder{public static final u_2
defaultInstance;static{kotlinx.serialization.json.a_2 config=
new kotlinx.serialization.json.a_2(20);defaultInstance=new u_2
(config);}}
