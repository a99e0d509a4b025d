package app.lifecycle2;

import j7.Unit;

import x0.Composer;
import x0.ComposerImpl;

import x7.Function2;

/**
 * Body lambda whose it value picks a switch branch. Every branch renders owner's content the same
 * way.
 */
public final class ToggleAction implements Function2 {
    public final NavEntry owner;
    public final int it;

    public ToggleAction(NavEntry owner, int it) {
        this.it = it;
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // V receives bit 0 of changed and whether the low two bits differ from 2. For example, 6
        // has low bits 2, so the second argument is false.
        int intValue = ((Number) obj2).intValue();
        int mask = 3;
        switch (it) {
            case 0: {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // Content is rendered only when V returns true. Otherwise Y is called instead.
                if (composerImpl.V((intValue & 1), (intValue & 3) != 2)) {
                    this.owner.renderContent(composer, 0);
                } else {
                    composerImpl.Y();
                }

                return Unit.INSTANCE;
            }
            case 1: {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.V((intValue & 1), (intValue & 3) != 2)) {
                    this.owner.renderContent(composer, 0);
                } else {
                    composerImpl.Y();
                }

                return Unit.INSTANCE;
            }
            default: {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.V((intValue & 1), ((intValue & mask) != 2))) {
                    this.owner.renderContent(composer, 0);
                }
                else {
                    composerImpl.Y();
                }

                return Unit.INSTANCE;
            }
        }
    }
}
