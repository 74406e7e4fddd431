/*
 * RxJava consumer, reached through its single shared instance, that stores a table-count balance
 * in app settings under one key. It falls back to zero when the balance is null or when reading or
 * storing it throws.
 */
package app.editor.plugin;

import com.evtedor.app.editor.bean.BenefitBalance;

import com.evtedor.app.util.appconfig.AppSettingsManager;

import io.reactivex.functions.Consumer;

public final class CreateTableCountSaver implements Consumer<BenefitBalance> {

    public static final CreateTableCountSaver INSTANCE = new CreateTableCountSaver();

    private CreateTableCountSaver() {
    }

    @Override
    public final void accept(BenefitBalance benefitBalance) {
        try {
            if (benefitBalance != null) {
                new AppSettingsManager().put("key_local_create_table_count", benefitBalance.getTabBalance());
            } else {
                new AppSettingsManager().put("key_local_create_table_count", 0);
            }
        } catch (Exception e) {
            // The retry writes zero, so a throwing getter still leaves a defined value; if this
            // put throws too, the exception leaves accept.
            new AppSettingsManager().put("key_local_create_table_count", 0);
        }
    }
}
