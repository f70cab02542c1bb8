package nlvm.clock.newtimeclocks;

import matti.gui.MApplet;
import matti.xml.XmlAppletLoader;
import matti.xml.ElementIterator;
import matti.xml.XmlElement;

/**
 * NewTimeClocksLoader is the XML loader for NewTimeClocks. It reads problems in
 * which the student is given a START time and must produce a TARGET time on
 * the interactive clocks.
 */
public class NewTimeClocksLoader extends XmlAppletLoader {
    public NewTimeClocksLoader(MApplet applet) {
        super(applet);
    }

    /** Reads the problems from the newTimeClocksConfig element and shows the first one. */
    protected void parseConfig() {
        // Declared outside the loop and reset for each problem, so a missing element never keeps
        // the text read for the previous problem.
        String problem = "";

        String startHr = "";
        String startMin = "";
        String startSec = "";
        String startType = "";

        String hr = "";
        String min = "";
        String sec = "";
        String addSecs = "";

        int count = 0;
        XmlElement tagsRoot = getRootElement("newTimeClocksConfig");
        // Without a newTimeClocksConfig element, no problems are added and nextProblem is not
        // called.
        if (tagsRoot == null) {
            return;
        }

        NewTimeClocksApplet ctc = (NewTimeClocksApplet)applet;
        ctc.clearProblems();

        for(ElementIterator iter=tagsRoot.getChildren("problem"); iter.hasNext(); ) {
            XmlElement tag = iter.next();
            // A problem missing a second starts or ends at :00; any other missing element is empty.
            problem = startHr = startMin = startType = hr = min = addSecs = "";
            startSec = sec = "0";
            // count is reset for each problem and counts how many of the eleven expected child
            // elements were found.
            count = 0;

            ElementIterator eiter = tag.getChildren("problem_statement");
            // Only the first child of each name is read; extra ones are ignored.
            if (eiter.hasNext()) {
                problem = eiter.next().getText();
                count++;
            }

            eiter = tag.getChildren("clocktype");
            if (eiter.hasNext()) {
                startType = eiter.next().getText();
                count++;
            }

            eiter = tag.getChildren("start_hour");
            if (eiter.hasNext()) {
                startHr = eiter.next().getText();
                count++;
            }

            eiter = tag.getChildren("start_minute");
            if (eiter.hasNext()) {
                startMin = eiter.next().getText();
                count++;
            }

            eiter = tag.getChildren("start_second");
            if (eiter.hasNext()) {
                startSec = eiter.next().getText();
                count++;
            }

            String startAmPm;
            eiter = tag.getChildren("start_ampm");
            if (eiter.hasNext()) {
                startAmPm = eiter.next().getText();
                count++;
            }
            else {
                // A missing start_ampm becomes empty, so nextProblem uses the start hour
                // unchanged.
                startAmPm = "";
            }

            eiter = tag.getChildren("target_hour");
            if (eiter.hasNext()) {
                hr = eiter.next().getText();
                count++;
            }

            eiter = tag.getChildren("target_minute");
            if (eiter.hasNext()) {
                min = eiter.next().getText();
                count++;
            }

            eiter = tag.getChildren("target_second");
            if (eiter.hasNext()) {
                sec = eiter.next().getText();
                count++;
            }

            String ampm;
            eiter = tag.getChildren("target_ampm");
            if (eiter.hasNext()) {
                ampm = eiter.next().getText();
                count++;
            }
            else {
                // A missing target_ampm becomes empty, which turns off the AM/PM check for this
                // problem.
                ampm = "";
            }

            eiter = tag.getChildren("use_seconds");
            if (eiter.hasNext()) {
                addSecs = eiter.next().getText();
                count++;
            }

            // Up to two of the eleven children may be absent; with fewer than 9 found, the problem
            // is skipped.
            if (count >= 9 && count <= 11) {
                ctc.addProblem(problem, startType, startHr, startMin, startSec, startAmPm, hr, min, sec, ampm, addSecs);
            }
            else {
                System.out.println("Wrong number of children in <problem> tag. Found " + count + " but there should be 9 or 11.");
            }
        }

        // Shows the first problem after all have been added.
        ctc.nextProblem();
    }

    public void reset() {
        NewTimeClocksApplet impl = (NewTimeClocksApplet)applet;
        impl.clearProblems();
        impl.onReset();
    }
}
