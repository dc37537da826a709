package it.h3g.areaclienti3;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InfraProbeTest {
    @Test
    public void appNameResolves() {
        assertEquals("Area Clienti 3", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
