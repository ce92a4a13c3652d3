/*
 * Stand-in for the in-house PCML Java generator (not available here), a development tool: writes
 * for a PCML document the source of an adapter class "<File>Adapter extends PcmlAdapter" with a
 * getter per output field and a setter per input field, reading and writing the fields through
 * the adapter's ProgramCallDocument "pcml". Every line goes through writeLine.
 */
package nl.quarara.pjg;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Date;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class JavaPCMLAdapterWriter {

	private final boolean shortNames;
	private String pcmlPath;
	private Document pcml;
	private Writer out;
	private File outputFile;

	/** @param shortNames names struct members without their struct's name in front */
	public JavaPCMLAdapterWriter(boolean shortNames) {
		this.shortNames = shortNames;
	}

	public void initialize(String pcmlPath, Document pcml) {
		this.pcmlPath = pcmlPath;
		this.pcml = pcml;
	}

	/** Writes the adapter for the PCML into outputRoot/package, named prefix + File + suffix + "Adapter". */
	public void writeCode(String outputRoot, String packageName, String classPrefix, String classSuffix, boolean keepBackup) throws IOException {
		String file = new File(pcmlPath).getName();
		file = file.substring(0, file.lastIndexOf('.'));
		String className = classPrefix + Character.toUpperCase(file.charAt(0)) + file.substring(1) + classSuffix + "Adapter";
		createOutputFile(outputRoot, packageName, className, ".java");
		writeLine("// This source was created on " + new Date());
		writeLine("package " + packageName + ";");
		writeLine("");
		writeLine("import java.math.BigDecimal;");
		writeLine("import com.ibm.as400.access.AS400;");
		writeLine("import com.ibm.as400.data.PcmlException;");
		writeLine("");
		writeLine("public class " + className + " extends PcmlAdapter {");
		writeLine("");
		writeLine("\tpublic " + className + "(AS400 as400) throws PcmlException {");
		writeLine("\t\tsuper(as400, \"" + packageName + ".pcml." + file + "\");");
		writeLine("\t}");
		for (Node program = pcml.getDocumentElement().getFirstChild(); program != null; program = program.getNextSibling()) {
			if (program instanceof Element && "program".equals(program.getNodeName())) {
				String name = ((Element) program).getAttribute("name");
				writeFields((Element) program, name, "", null, 0);
			}
		}
		writeLine("}");
		closeOutputFile(keepBackup);
	}

	private void writeFields(Element parent, String qualifier, String prefix, String inheritedUsage, int inheritedCount) throws IOException {
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (!(node instanceof Element) || !"data".equals(node.getNodeName())) continue;
			Element data = (Element) node;
			String name = data.getAttribute("name");
			String usage = data.getAttribute("usage");
			if (usage.length() == 0 || "inherit".equals(usage)) usage = inheritedUsage == null ? "inherit" : inheritedUsage;
			int count = data.getAttribute("count").matches("\\d+") ? Integer.parseInt(data.getAttribute("count")) : inheritedCount;
			if ("struct".equals(data.getAttribute("type"))) {
				Element struct = findStruct(data.getAttribute("struct"));
				if (struct != null) writeFields(struct, qualifier + "." + name, shortNames ? prefix : prefix + name, usage, count);
				continue;
			}
			String type = javaType(data);
			String field = prefix + Character.toUpperCase(name.charAt(0)) + name.substring(1);
			String path = "\"" + qualifier + "." + name + "\"";
			String index = count > 0 ? ", new int[] { index }" : "";
			if (usage.contains("output")) {
				writeLine("");
				writeLine("\tpublic " + type + " get" + field + "(" + (count > 0 ? "int index" : "") + ") throws PcmlException {");
				writeLine("\t\treturn (" + type + ") pcml.getValue(" + path + index + ");");
				writeLine("\t}");
			}
			if (usage.contains("input")) {
				writeLine("");
				writeLine("\tpublic void set" + field + "(" + type + " value" + (count > 0 ? ", int index" : "") + ") throws PcmlException {");
				writeLine("\t\tpcml.setValue(" + path + index + ", value);");
				writeLine("\t}");
			}
		}
	}

	private Element findStruct(String name) {
		for (Node node = pcml.getDocumentElement().getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && "struct".equals(node.getNodeName()) && name.equals(((Element) node).getAttribute("name"))) return (Element) node;
		}
		return null;
	}

	private static String javaType(Element data) {
		String type = data.getAttribute("type");
		String length = data.getAttribute("length");
		String precision = data.getAttribute("precision");
		if ("char".equals(type)) return "String";
		if ("byte".equals(type)) return "byte[]";
		if ("packed".equals(type) || "zoned".equals(type)) return "BigDecimal";
		if ("float".equals(type)) return "4".equals(length) ? "Float" : "Double";
		if ("int".equals(type)) {
			int bits = precision.matches("\\d+") ? Integer.parseInt(precision) : length.matches("\\d+") ? Integer.parseInt(length) * 8 - 1 : 31;
			return bits <= 15 ? "Short" : bits <= 31 ? "Integer" : "Long";
		}
		return "Object";
	}

	public void writeLine(String line) throws IOException {
		out.write(line + System.lineSeparator());
	}

	public void createOutputFile(String outputRoot, String pathOrPackageName, String fileName, String fileExtension) throws IOException {
		File folder = new File(outputRoot, pathOrPackageName.replace('.', '/'));
		folder.mkdirs();
		outputFile = new File(folder, fileName + fileExtension);
		out = new FileWriter(outputFile.getPath() + ".new");
	}

	/** Puts the written file in place; keepBackup keeps the previous one as .bak. */
	public void closeOutputFile(boolean keepBackup) throws IOException {
		out.close();
		if (keepBackup && outputFile.exists()) Files.copy(outputFile.toPath(), new File(outputFile.getPath() + ".bak").toPath(), StandardCopyOption.REPLACE_EXISTING);
		Files.move(new File(outputFile.getPath() + ".new").toPath(), outputFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}
}
