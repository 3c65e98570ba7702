package it.zenviro.transformer.smeupobj.input;

import it.zenviro.loocup.connector.Connection;
import it.zenviro.loocup.connector.TelbeTixException;
import it.zenviro.loocup.connector.reader.TelbetixEventReader;
import it.zenviro.transformer.ConversionException;
import it.zenviro.transformer.smeupobj.TelbetixObject;
import it.zenviro.transformer.table.FUNToTelbetixTable;
import it.zenviro.transformer.table.TelbetixTable;
import it.zenviro.transformer.table.form.InputPanelResponse;
import it.zenviro.transformer.table.form.TelbetixForm;
import it.zenviro.transformer.table.form.TelbetixFormImplTable;

import java.io.StringReader;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;

/**
 * Builds an input panel for a check by running the FUN as a table and then overlaying the setup
 * and step fields found in the table's debug XML onto the form backed by that table.
 */
public class FUNToInputPanelCheck {

    private Connection connection;
    private static final Logger LOGGER = Logger.getLogger(FUNToInputPanelCheck.class.getName());

    public FUNToInputPanelCheck() {
    }

    public FUNToInputPanelCheck(Connection connection) {
        this.connection = connection;
    }

    public Connection getConnection() {
        return connection;
    }

    public void setConnection(Connection connection) {
        this.connection = connection;
    }

    public InputPanelResponse transform(String funAsString) {
        InputPanelResponse response = new InputPanelResponse();

        LOGGER.log(Level.FINEST, "Transforming fun: {0}", funAsString);

        XMLEventReader xmlEventReader = null;
        try {
            // execute the canonical form in single row mode to retrieve the
            // record data in the input fields
            FUNToTelbetixTable funToTable = new FUNToTelbetixTable();
            funToTable.setConnection(getConnection());
            TelbetixTable st = funToTable.transform(funAsString);

            // TODO st deve essere modificato quando ci sono i decodes true
            // next, from void form in st, create a providers with empty fields
            String xmlAsString = st.getDebugInfo();
            // With no rows there would be no field values to merge into, so one row is added in
            // which every column holds its canonical form followed by a semicolon, keyed by column
            // code.
            if (st.getRowCount() == 0) {
                st.addRow(st.getColumns().
                        stream().
                        collect(Collectors.toMap(c -> c.getCode(),
                                c -> new TelbetixObject(c.getCanonicalForm() + ";"))));
            }
            TelbetixFormImplTable mainForm = new TelbetixFormImplTable(st);

            // read from the xml the setup fields
            xmlEventReader = new TelbetixEventReader(new StringReader(xmlAsString));
            // The debug XML is read twice, each time with a new reader, because an event reader
            // cannot be rewound once consumed.
            TelbetixForm formSetup = XMLToInputPanelSetup.toTelbetixForm(xmlEventReader);
            // merge the values read from se setup in the corresponding fields of mainForm
            mergeForm(formSetup, mainForm);

            // read from the xml the step fields
            xmlEventReader = new TelbetixEventReader(new StringReader(xmlAsString));
            response = XMLToInputPanelUpdate.toInputPanelResponse(xmlEventReader);
            TelbetixForm formUpdate = response.getForm();
            // merge the values read from the step. formUpdate values should override the values in mainForm
            mergeForm(formUpdate, mainForm);
            // set the result into the response
            response.setForm(mainForm);

        } catch (XMLStreamException ex) {
            LOGGER.log(Level.SEVERE, null, ex);
            // XML errors surface as ConversionException carrying only the message; the stack trace
            // is kept only in the log.
            throw new ConversionException(ex.getMessage());
        } catch (TelbeTixException ex) {
            LOGGER.log(Level.SEVERE, null, ex);
            // TelbeTixException is rethrown unchanged after logging.
            throw ex;
        } finally {
            // A failure while closing is only logged, so it never replaces an exception already
            // thrown from the try block.
            try {
                if (xmlEventReader != null) {
                    xmlEventReader.close();
                }
            } catch (XMLStreamException exception) {
                LOGGER.log(Level.SEVERE, exception.getMessage());
            }
        }

        return response;
    }

    /**
     * Merge the fields in formFrom into the fields with the same name in formTo.
     * @param formFrom
     * @param formTo
     */
    private static void mergeForm(TelbetixForm formFrom, TelbetixFormImplTable formTo) {
        // Only non-null source values are copied, so null means "not provided" and leaves the
        // target untouched.
        if (formFrom.getInputFieldList() != null && !formFrom.getInputFieldList().isEmpty()) {
            for (InputField fieldFrom : formFrom.getInputFieldList()) {
                InputField fieldTo = formTo.getInputFieldByName(fieldFrom.getName());

                // Lookup uses the target form's name matching; a source field with no counterpart
                // is logged and skipped, not added.
                if (fieldTo == null) {
                    // TODO verificare se si può lasciare il continue
                    LOGGER.log(Level.SEVERE, "Field {0} not found in original input panel", fieldFrom.getName());
                    continue;
                }

                if (fieldFrom.getComboFun() != null) {
                    fieldTo.setComboFun(fieldFrom.getComboFun());
                }

                if (fieldFrom.getMessage() != null) {
                    fieldTo.setMessage(fieldFrom.getMessage());
                }

                if (fieldFrom.getIO() != null) {
                    fieldTo.setIO(fieldFrom.getIO());
                }

                if (fieldFrom.getUseAs() != null) {
                    fieldTo.setUseAs(fieldFrom.getUseAs());
                }

                if (fieldFrom.getComboValues() != null) {
                    fieldTo.setComboValues(fieldFrom.getComboValues());
                }

                if (fieldFrom.getValue() != null) {
                    fieldTo.setValue(fieldFrom.getValue());
                }

                if (fieldFrom.isAutoEnter() != null) {
                    fieldTo.setAutoEnter(fieldFrom.isAutoEnter());
                }

            }
        }

        // these fields are common to the Form and the InputPanelSetup
        if (formFrom.autoInitRows() != null) {
            formTo.setAutoInit(formFrom.autoInitRows());
        }

        // Form flags are copied only when set.
        if (formFrom.updateEnabled() != null) {
            formTo.setUpdateEnabled(formFrom.updateEnabled());
        }

        if (formFrom.insertEnabled() != null) {
            formTo.setInsertEnabled(formFrom.insertEnabled());
        }

        if (formFrom.deleteEnabled() != null) {
            formTo.setDeleteEnabled(formFrom.deleteEnabled());
        }
    }
}
