/*
 * Wraps a g_2 config and returns it from b(); the nested Builder gathers options in a mutable n_2
 * and wraps the result of o_2.C on build.
 */
package app.camera2;

import androidx.camera.core.impl.g_2;
import androidx.camera.core.impl.m_2;
import androidx.camera.core.impl.n_2;
import androidx.camera.core.impl.o_2;
import androidx.camera.core.impl.q_2;

import async.ConfigBuilder;

public class CaptureConfigWrapper implements q_2 {

    public final g_2 captureConfig;

    public CaptureConfigWrapper(g_2 captureConfig) {
        this.captureConfig = captureConfig;
    }

    @Override
    public final g_2 b() {
        return this.captureConfig;
    }

    public static final class Builder implements ConfigBuilder<CaptureConfigWrapper> {

        public final n_2 builder = n_2.D();

        public static Builder fromCaptureConfig(g_2 captureConfig) {
            final Builder builder = new Builder();
            // The source config is handed to i with a kind-0 DelegatingAction that holds the new
            // builder.
            captureConfig.i(new DelegatingAction(builder, captureConfig,0));
            return builder;
        }

        @Override
        public final m_2 getMutableConfig() {
            // Returns the live builder, so edits made through it are seen by a later build.
            return this.builder;
        }

        public final CaptureConfigWrapper build() {
            return new CaptureConfigWrapper(o_2.C(this.builder));
        }
    }

	/* End of CaptureConfigWrapper. */

}
