/*
 * Primes a StubConnection so that the FUN F(EXB;ORD;LIST) is answered with the text of
 * example/orders.xml, and turns that reply into a TelbetixTable through FUNToTelbetixTable. It
 * then prints the column codes, each row's codici in column order, the sum of the AMT column and
 * the reply's messages.
 */
import it.zenviro.loocup.connector.StubConnection;
import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.transformer.smeupobj.TelbetixObject;
import it.zenviro.transformer.table.FUNToTelbetixTable;
import it.zenviro.transformer.table.TelbetixTable;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Runs one FUN on the FUN-server stand-in, answered with example/orders.xml, and prints the table
 * that comes back.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		String fun = "F(EXB;ORD;LIST)";
		StubConnection connection = new StubConnection();
		// The file is read as UTF-8 text and registered under the same fun string that transform
		// is given next, so answer has to come first.
		connection.answer(fun, new String(Files.readAllBytes(Paths.get("example/orders.xml")), StandardCharsets.UTF_8));

		TelbetixTable table = new FUNToTelbetixTable(connection).transform(fun);

		System.out.println("columns: " + table.getColumnNames());
		for (Map<String, TelbetixObject> row : table.getRows()) {
			List<String> cells = new ArrayList<String>();
			for (String code : table.getColumnNames())
				cells.add(row.get(code).getCodice());
			System.out.println("row: " + String.join(" | ", cells));
		}
		// sum gives a TelbetixObject, so its codice is the text that gets printed.
		System.out.println("sum of AMT: " + table.sum("AMT").getCodice());
		for (TelbeTixMessage message : table.getMessages())
			System.out.println("message: " + message.getMessage());
	}

}
