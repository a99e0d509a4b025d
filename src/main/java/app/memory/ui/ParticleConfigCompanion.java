package app.memory.ui;

/** ParticleConfig's companion (ParticleConfig.Companion); the particles are made by the star map. */
public final class ParticleConfigCompanion {
}
