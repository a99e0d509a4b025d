/*
 * Provides three distinct marker instances. With no fields and no equals override, they differ
 * only by identity.
 */
package app.pipeline;

public final class Phase{public static final Phase FIRST=new Phase();public static final Phase SECOND=new Phase
();public static final Phase THIRD=new Phase();}
