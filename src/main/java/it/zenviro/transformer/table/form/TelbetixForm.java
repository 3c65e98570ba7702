package it.zenviro.transformer.table.form;

import it.zenviro.transformer.TelbetixDataStructure;
import it.zenviro.transformer.smeupobj.input.InputField;

import java.util.List;

public interface TelbetixForm extends TelbetixDataStructure {

    public List<InputField> getInputFieldList();

    public InputField getInputFieldByName(String inputFieldName);

    public String getDebugInfo();

    /**
     * The flags are boxed Booleans. TelbetixFormImplTable always returns a non-null value from its
     * boolean fields.
     */
    public Boolean insertEnabled();

    public Boolean updateEnabled();

    public Boolean deleteEnabled();

    public Boolean autoInitRows();

    public Boolean isInInsertMode();

    public Boolean isInDeleteMode();

    /**
     * TelbetixFormImplTable stores no update flag. Update mode holds whenever neither insert nor
     * delete mode is set.
     */
    public Boolean isInUpdateMode();

}
