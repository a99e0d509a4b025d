/*
 * Composable-lambda object that draws one ActionRow whose subtitle comes from a shared State and
 * whose click goes to onClick. Kind 0 reads an AgentActivityState and shows its daily plan. Any
 * other kind reads a List and shows a line based on its size, so the State's value type must match
 * the kind.
 */
package garnerio;

import com.misatia.chat.data.AgentActivityState;

import kotlin.Unit;

import java.util.List;

import androidx.compose.runtime.Composer;
import x0.h1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StatusCardContent implements Function2 {
    public final Function0 onClick;
    public final State sourceState;
    public final int kind;

    public StatusCardContent(Function0 onClick, State source, int kind) {
        this.kind = kind;
        this.onClick = onClick;
        this.sourceState = source;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        int changed = ((Number) o2).intValue();
        boolean shouldRun = false;
        int changedBit;
        switch (kind) {
            default: {
                // Same skip check as ChatScreenContent: the body always runs when the low two bits
                // differ from 2, and otherwise shouldExecute decides.
                if ((changed & 3) != 2) {
                    shouldRun = true;
                }

                changedBit = changed & 1;
                Composer impl = (Composer) composer;
                if (impl.shouldExecute(shouldRun, changedBit)) {
                    List memories = (List) this.sourceState.getValue();
                    // An empty list gives a fixed subtitle. Otherwise h1_2.b gets two fixed text
                    // pieces around the list size, for example 3 for a three-item list.
                    String subtitle = memories.isEmpty() ? "TA 记得的每一件事，都会变成天上的一颗星"
                            : h1_2.b("已记住 ", ((List) this.sourceState.getValue()).size(), " 件事 · 点开看整片星空");
                    AgentScreensKt.ActionRow("记忆星图", subtitle, this.onClick, composer, 6);
                } else {
                    impl.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
            case 0: {
                if ((changed & 3) != 2) {
                    shouldRun = true;
                }

                changedBit = changed & 1;
                Composer impl = (Composer) composer;
                if (impl.shouldExecute(shouldRun, changedBit)) {
                    String dailyPlan = ((AgentActivityState) this.sourceState.getValue()).getDailyPlan();
                    AgentScreensKt.ActionRow(
                            "今日生活", g8.m_2.d1(dailyPlan) ? "TA 正在准备今天的生活计划" : dailyPlan,
                            this.onClick, composer, 6);
                } else {
                    impl.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
        }

    }
}
