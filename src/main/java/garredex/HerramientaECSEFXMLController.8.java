package garredex;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Accordion;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;

/**
 * Controller for the building data form. The base building must pass btnValBaseClick before the
 * improved-building pane and its validate button are enabled.
 */
public class HerramientaECSEFXMLController implements Initializable, Constantes {
    
    /**
     * Row counts for each kind of element. Every loop below reads its lists with get(i) up to
     * these counts, so each parallel list must hold at least that many entries. Otherwise get(i)
     * throws IndexOutOfBoundsException.
     */
    int numFachadas, numMNS, numTCH, numPCT,numPV, numCCT;
    /**
     * Set to true only at the end of a fully successful base validation.
     */
    boolean baseValidado;
    
    @FXML private Button btnValBase;
    @FXML private Button btnValMejorado;
    
    @FXML private Accordion mainAccordion;
    @FXML private TitledPane mejoradoAccordion;
    
    @FXML private ComboBox comboRegion;
    @FXML private ComboBox comboProvincia;
    @FXML private ComboBox comboComuna;
    @FXML private ComboBox comboZona;
    @FXML private TextArea textDireccion;
    @FXML private TextField textSupUtil;
    @FXML private TextField textAltPlantas;
    @FXML private TextField textNumPlantas;
    @FXML private TextField textSupCalef;
    @FXML private TextField textSupRefri;
    @FXML private TextField textSupDispSST;
    @FXML private TextField textSupDispSSF;
    
    @FXML private ComboBox comboPerfilUso;
    @FXML private TextField textNumOcup;

    private ArrayList<ComboBox> combosSolConstrFach = new ArrayList<>();
    private ArrayList<ComboBox> combosSolConstrMNS = new ArrayList<>();
    private ArrayList<ComboBox> combosTIFach = new ArrayList<>();
    private ArrayList<ComboBox> combosTIMNS = new ArrayList<>();
    private ArrayList<ComboBox> combosEspTIFach = new ArrayList<>();
    private ArrayList<ComboBox> combosEspTIMNS = new ArrayList<>();
    private ArrayList<TextField> textsAngNorte = new ArrayList<>();
    private ArrayList<TextField> textsSupFach = new ArrayList<>();
    private ArrayList<TextField> textsSupMNS = new ArrayList<>();
    private ArrayList<TextField> textsPorcVanosFach = new ArrayList<>();
    private ArrayList<TextField> textsPorcVanosMNS = new ArrayList<>();
    private ArrayList<TextField> textsUbaseFach = new ArrayList<>();
    private ArrayList<TextField> textsUbaseMNS = new ArrayList<>();
    @FXML private CheckBox checkMNS;

    private ArrayList<ComboBox> combosMarcoFach = new ArrayList<>();
    private ArrayList<ComboBox> combosMarcoMNS = new ArrayList<>();
    private ArrayList<ComboBox> combosVidrioFach = new ArrayList<>();
    private ArrayList<ComboBox> combosVidrioMNS = new ArrayList<>();
    private ArrayList<TextField> textsFSVanosFach = new ArrayList<>();

    private ArrayList<ComboBox> combosSolTCH = new ArrayList<>();
    private ArrayList<ComboBox> combosSolPCT = new ArrayList<>();
    private ArrayList<ComboBox> combosSolPV = new ArrayList<>();
    private ArrayList<ComboBox> combosSolCCT = new ArrayList<>();
    private ArrayList<ComboBox> combosTITCH = new ArrayList<>();
    private ArrayList<ComboBox> combosTIPCT = new ArrayList<>();
    private ArrayList<ComboBox> combosTIPV = new ArrayList<>();
    private ArrayList<ComboBox> combosTICCT = new ArrayList<>();
    private ArrayList<ComboBox> combosEspTITCH = new ArrayList<>();
    private ArrayList<ComboBox> combosEspTIPCT = new ArrayList<>();
    private ArrayList<ComboBox> combosEspTIPV = new ArrayList<>();
    private ArrayList<ComboBox> combosEspTICCT = new ArrayList<>();
    private ArrayList<TextField> textsSupTCH = new ArrayList<>();
    private ArrayList<TextField> textsSupPCT = new ArrayList<>();
    private ArrayList<TextField> textsSupPV = new ArrayList<>();
    private ArrayList<TextField> textsSupCCT = new ArrayList<>();
    private ArrayList<TextField> textsUbaseTCH = new ArrayList<>();
    private ArrayList<TextField> textsUbasePCT = new ArrayList<>();
    private ArrayList<TextField> textsUbasePV = new ArrayList<>();
    private ArrayList<TextField> textsUbaseCCT = new ArrayList<>();
    @FXML private CheckBox checkPV;
    @FXML private CheckBox checkCCT;

    @FXML private ComboBox comboEqACS;
    @FXML private ComboBox comboEnerACS;
    @FXML private ComboBox comboEqCalef;
    @FXML private ComboBox comboEnerCalef;
    @FXML private ComboBox comboTempCalef;
    @FXML private ComboBox comboEqRefri;
    @FXML private ComboBox comboEnerRefri;
    @FXML private ComboBox comboTempRefri;
    @FXML private ComboBox comboSistIlum;
    @FXML private ComboBox comboSistMecVent;
    @FXML private ComboBox comboTipoColSST;
    @FXML private CheckBox checkSST;

    /**
     * Parses every numeric text field. NumberFormat.parse reads only the leading number, so
     * "12abc" parses as 12. Text with no leading number throws ParseException.
     */
    NumberFormat format;

    /**
     * Validates in two phases. First it lists every empty required field, grouped by tab. Only
     * when nothing is missing does it parse values and check ranges. Keeping the phases in this
     * order is what makes the later parses and the getValue().equals call safe from empty text and
     * null values.
     */
    @FXML
    private void btnValBaseClick(ActionEvent event){
    
        String msgLoc="";     
        if (comboRegion.getValue()==null) msgLoc+="\tRegión\n";
        if (comboProvincia.getValue()==null) msgLoc+="\tProvincia\n";
        if (comboComuna.getValue()==null) msgLoc+="\tComuna\n";
        if (textDireccion.getText().isEmpty()) msgLoc+="\tDirección\n";
        if (comboZona.getValue()==null) msgLoc+="\tZona climática\n";
        if (!msgLoc.isEmpty()) msgLoc="Pestaña localización:\n"+msgLoc;
        
        String msgEdi="";        
        if (textSupUtil.getText().isEmpty()) msgEdi+="\tSuperficie útil\n";
        if (textAltPlantas.getText().isEmpty()) msgEdi+="\tAltura de plantas\n";
        if (textNumPlantas.getText().isEmpty()) msgEdi+="\tNúmero de plantas\n";
        if (textSupCalef.getText().isEmpty()) msgEdi+="\tSuperficie calefactada\n";
        if (textSupRefri.getText().isEmpty()) msgEdi+="\tSuperficie refrigerada\n";
        if (textSupDispSST.getText().isEmpty()) msgEdi+="\tSuperficie disponible para sistemas solares térmicos\n";
        if (textSupDispSSF.getText().isEmpty()) msgEdi+="\tSuperficie disponible para sistemas solares fotovoltáicos\n";
        if (!msgEdi.isEmpty()) msgEdi="Pestaña edificio:\n"+msgEdi;
        
        String msgUso="";
        if (comboPerfilUso.getValue()==null) msgUso+="\tUso del edificio\n";
        if (textNumOcup.getText().isEmpty()) msgUso+="\tNúmero de ocupantes\n";
        if (!msgUso.isEmpty()) msgUso="Pestaña uso:\n"+msgUso;

        String msgFach="";
        // A thickness is required only when the insulation choice is something other than the
        // exact item text "Sin aislación". Renaming that combo item changes this rule.
        for (int i=0;i<numFachadas;i++){
            if (textsAngNorte.get(i).getText().isEmpty()) msgFach+="\tÁngulo al norte fachada "+(i+1)+"\n";
            if (textsSupFach.get(i).getText().isEmpty()) msgFach+="\tSuperficie de fachada "+(i+1)+"\n";
            if (textsPorcVanosFach.get(i).getText().isEmpty()) msgFach+="\tPorcentaje de vanos de fachada "+(i+1)+"\n";
            if (combosSolConstrFach.get(i).getValue()==null) msgFach+="\tSolución constructiva de fachada "+(i+1)+"\n";
            if (textsUbaseFach.get(i).getText().isEmpty()) msgFach+="\tTransmitancia térmica base de fachada "+(i+1)+"\n";
            if (combosTIFach.get(i).getValue()==null) msgFach+="\tAislación térmica de fachada "+(i+1)+"\n";
            else if (!combosTIFach.get(i).getValue().toString().equals("Sin aislación")){
                if (combosEspTIFach.get(i).getValue()==null) msgFach+="\tEspesor de aislación térmica de fachada "+(i+1)+"\n";
            }
        }
        // Rows of an unchecked section are not validated, whatever they hold.
        if (checkMNS.isSelected()){
            for (int i=0;i<numMNS;i++){
                if (textsSupMNS.get(i).getText().isEmpty()) msgFach+="\tSuperficie de muro no soleado "+(i+1)+"\n";
                if (textsPorcVanosMNS.get(i).getText().isEmpty()) msgFach+="\tPorcentaje de vanos de muro no soleado "+(i+1)+"\n";
                if (combosSolConstrMNS.get(i).getValue()==null) msgFach+="\tSolución constructiva de muro no soleado "+(i+1)+"\n";
                if (textsUbaseMNS.get(i).getText().isEmpty()) msgFach+="\tTransmitancia térmica base de muro no soleado "+(i+1)+"\n";
                if (combosTIMNS.get(i).getValue()==null) msgFach+="\tAislación térmica de muro no soleado "+(i+1)+"\n";
                else if (!combosTIMNS.get(i).getValue().toString().equals("Sin aislación")){
                    if (combosEspTIMNS.get(i).getValue()==null) msgFach+="\tEspesor de aislación térmica de muro no soleado "+(i+1)+"\n";
                }
            }
        }
        if (!msgFach.isEmpty()) msgFach="Pestaña fachadas:\n"+msgFach;
        
        String msgVan=""; 
        // Only the exact text "0" skips the window fields. Any other text requires frame, glass
        // and solar factor, including "0.0" and "00".
        for (int i=0;i<numFachadas;i++){
            if (!textsPorcVanosFach.get(i).getText().equals("0")){
                if (combosMarcoFach.get(i).getValue()==null) msgVan+="\tMarco de vanos de fachada "+(i+1)+"\n";
                if (combosVidrioFach.get(i).getValue()==null) msgVan+="\tVidrio de vanos de fachada "+(i+1)+"\n";
                if (textsFSVanosFach.get(i).getText().isEmpty()) msgVan+="\tFactor solar de vanos de fachada "+(i+1)+"\n";
            }
        }
        // For these rows only frame and glass are required. No solar factor is checked.
        if (checkMNS.isSelected()){
            for (int i=0;i<numMNS;i++){
                if (!textsPorcVanosMNS.get(i).getText().equals("0")){
                    if (combosMarcoMNS.get(i).getValue()==null) msgVan+="\tMarco de vanos de muro no soleado "+(i+1)+"\n";
                    if (combosVidrioMNS.get(i).getValue()==null) msgVan+="\tVidrio de vanos de muro no soleado "+(i+1)+"\n";
                }
            }
        }
        if (!msgVan.isEmpty()) msgVan="Pestaña vanos:\n"+msgVan;
        
        String msgOtr=""; 
        for (int i=0;i<numTCH;i++){
            if (textsSupTCH.get(i).getText().isEmpty()) msgOtr+="\tSuperficie de techumbre "+(i+1)+"\n";            
            if (combosSolTCH.get(i).getValue()==null) msgOtr+="\tSolución constructiva de techumbre "+(i+1)+"\n";
            if (textsUbaseTCH.get(i).getText().isEmpty()) msgOtr+="\tTransmitancia térmica base de techumbre "+(i+1)+"\n";
            if (combosTITCH.get(i).getValue()==null) msgOtr+="\tAislación térmica de techumbre "+(i+1)+"\n";
            else if (!combosTITCH.get(i).getValue().toString().equals("Sin aislación")){
                if (combosEspTITCH.get(i).getValue()==null) msgOtr+="\tEspesor de aislación térmica de techumbre "+(i+1)+"\n";
            }
        }       
        for (int i=0;i<numPCT;i++){
            if (textsSupPCT.get(i).getText().isEmpty()) msgOtr+="\tSuperficie de piso en contacto con el terreno "+(i+1)+"\n";
            if (combosSolPCT.get(i).getValue()==null) msgOtr+="\tSolución constructiva de piso en contacto con el terreno "+(i+1)+"\n";
            if (textsUbasePCT.get(i).getText().isEmpty()) msgOtr+="\tTransmitancia térmica base de piso en contacto con el terreno "+(i+1)+"\n";
            if (combosTIPCT.get(i).getValue()==null) msgOtr+="\tAislación térmica de piso en contacto con el terreno "+(i+1)+"\n";
            else if (!combosTIPCT.get(i).getValue().toString().equals("Sin aislación")){
                if (combosEspTIPCT.get(i).getValue()==null) msgOtr+="\tEspesor de aislación térmica de piso en contacto con el terreno "+(i+1)+"\n";
            }
        }
        if (checkPV.isSelected()){
            for (int i=0;i<numPV;i++){
                if (textsSupPV.get(i).getText().isEmpty()) msgOtr+="\tSuperficie de piso ventilado "+(i+1)+"\n";
                if (combosSolPV.get(i).getValue()==null) msgOtr+="\tSolución constructiva de piso ventilado "+(i+1)+"\n";
                if (textsUbasePV.get(i).getText().isEmpty()) msgOtr+="\tTransmitancia térmica base de piso ventilado "+(i+1)+"\n";
                if (combosTIPV.get(i).getValue()==null) msgOtr+="\tAislación térmica de piso ventilado "+(i+1)+"\n";
                else if (!combosTIPV.get(i).getValue().toString().equals("Sin aislación")){
                    if (combosEspTIPV.get(i).getValue()==null) msgOtr+="\tEspesor de aislación térmica de piso ventilado "+(i+1)+"\n";
                }
            }
        }
        if (checkCCT.isSelected()){
            for (int i=0;i<numCCT;i++){
                if (textsSupCCT.get(i).getText().isEmpty()) msgOtr+="\tSuperficie de cerramiento en contacto con el terreno "+(i+1)+"\n"; 
                if (combosSolCCT.get(i).getValue()==null) msgOtr+="\tSolución constructiva de cerramiento en contacto con el terreno "+(i+1)+"\n";
                if (textsUbaseCCT.get(i).getText().isEmpty()) msgOtr+="\tTransmitancia térmica base de cerramiento en contacto con el terreno "+(i+1)+"\n";
                if (combosTICCT.get(i).getValue()==null) msgOtr+="\tAislación térmica de cerramiento en contacto con el terreno "+(i+1)+"\n";
                else if (!combosTICCT.get(i).getValue().toString().equals("Sin aislación")){
                    if (combosEspTICCT.get(i).getValue()==null) msgOtr+="\tEspesor de aislación térmica de cerramiento en contacto con el terreno "+(i+1)+"\n";
                }
            }
        }
        if (!msgOtr.isEmpty()) msgOtr="Pestaña otros cerramientos:\n"+msgOtr;
        
        String msgEner=""; 
        if (comboEqACS.getValue()==null) msgEner+="\tEquipo de agua caliente sanitaria (ACS)\n";
        else if (!comboEqACS.getValue().toString().equals("Sin equipo")){
            if (comboEnerACS.getValue()==null) msgEner+="\tEnergía de agua caliente sanitaria (ACS)\n";
        }
        if (comboEqCalef.getValue()==null) msgEner+="\tEquipo de calefacción\n";
        else if (!comboEqCalef.getValue().toString().equals("Sin equipo")){
            if (comboEnerCalef.getValue()==null) msgEner+="\tEnergía de calefacción\n";
        }
        if (comboTempCalef.getValue()==null) msgEner+="\tTemperatura de consigna de calefacción\n";
        if (comboEqRefri.getValue()==null) msgEner+="\tEquipo de refrigeración\n";
        else if (!comboEqRefri.getValue().toString().equals("Sin equipo")){
            if (comboEnerRefri.getValue()==null) msgEner+="\tEnergía de refrigeración\n";
        }
        if (comboTempRefri.getValue()==null) msgEner+="\tTemperatura de consigna de refrigeración\n";
        if (checkSST.isSelected()){ if (comboTipoColSST.getValue()==null) msgEner+="\tTipo de colectores de sistema solar térmico\n";}
        if (comboSistIlum.getValue()==null) msgEner+="\tSistema de iluminación\n";
        if (comboSistMecVent.getValue()==null) msgEner+="\tSistema mecánico de ventilación\n";
        if (!msgEner.isEmpty()) msgEner="Pestaña energía:\n"+msgEner;
        
        // Tab blocks are joined in tab order. Each block got its heading only if it had entries,
        // so an empty msg means nothing is missing.
        String msg=msgLoc+msgEdi+msgUso+msgFach+msgVan+msgOtr+msgEner;
        if (!msg.isEmpty()){
            Alert a=new Alert(Alert.AlertType.WARNING);
            a.setHeaderText("Faltan por especificar algunos datos");
            a.setContentText(msg+"\nMientras no los rellene, no podrá continuar.");
            // show() does not block. The handler returns while the dialog is open, and all buttons
            // and panes keep their state.
            a.show();
        } else {
        
            // Any ParseException thrown directly in this block ends the whole second phase. It is
            // logged, no dialog is shown, and the base stays unvalidated.
            try {
                
                String msg2edi="";
                
                // Surfaces are compared after parsing, not as text. For example "1.000" against
                // "900" compares 1000 with 900 in a locale that uses "." for grouping.
                if (format.parse(textSupCalef.getText()).doubleValue()>format.parse(textSupUtil.getText()).doubleValue())
                    msg2edi+="\tLa superficie calefactada no puede ser superior a la superficie útil\n";
                if (format.parse(textSupRefri.getText()).doubleValue()>format.parse(textSupUtil.getText()).doubleValue())
                    msg2edi+="\tLa superficie refrigerada no puede ser superior a la superficie útil\n";
                if (!msg2edi.isEmpty()) msg2edi="Pestaña edificio:\n"+msg2edi;
                
                String msg2fach="";
                for (int i = 0;i<numFachadas;i++){
                    // Only the upper bound is tested here, and 360 itself is accepted.
                    if (format.parse(textsAngNorte.get(i).getText()).doubleValue()>360)
                        msg2fach+="El ángulo con respecto al norte de la fachada "+(i+1)+" debe estar entre 0 y 360 grados\n";
                    // Values up to and including 60 pass.
                    if (format.parse(textsPorcVanosFach.get(i).getText()).doubleValue()>60)
                        msg2fach+="El porcentaje de vanos de la fachada "+(i+1)+" tiene un rango permitido entre 0 y 60%\n";
                }
                if (checkMNS.isSelected()){
                    for (int i=0;i<numMNS;i++) {
                        if (format.parse(textsPorcVanosMNS.get(i).getText()).doubleValue()>60)
                            msg2fach+="El porcentaje de vanos del muro no soleado "+(i+1)+" tiene un rango permitido entre 0 y 60%\n";
                    }
                }
                if (!msg2fach.isEmpty()) msg2fach="Pestaña fachadas:\n"+msg2fach;
                
                String msg2van="";
                for (int i=0;i<numFachadas;i++){
                    // This guard is needed because the factor may legitimately be empty when the
                    // facade's window percentage is "0".
                    if (!textsFSVanosFach.get(i).getText().isEmpty()){
                        // This inner catch keeps a bad factor on one facade from stopping the
                        // checks of the other facades and of the energy tab. That facade is only
                        // logged and adds no message.
                        try {
                            // A factor of exactly 1 is accepted.
                            if (format.parse(textsFSVanosFach.get(i).getText()).doubleValue()>1)
                                msg2van+="El factor solar de vanos de la fachada "+(i+1)+" debe estar entre 0 y 1\n";
                        } catch (ParseException ex) {
                            Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                }
                
                if (!msg2van.isEmpty()) msg2van="Pestaña vanos:\n"+msg2van;
                
                String msg2ener="";
                // Neither value can be null here, because the first phase required both
                // temperatures. Values are compared with equals, not by their text.
                if (comboTempCalef.getValue().equals(comboTempRefri.getValue()))
                    msg2ener+="Las temperaturas de consigna de calefacción y refrigeración no pueden ser iguales\n";
                if (!msg2ener.isEmpty()) msg2ener="Pestaña energía:\n"+msg2ener;
                
                String msg2=msg2edi+msg2fach+msg2van+msg2ener;
                // Range errors block progress in the same way missing data does. No state changes
                // until msg2 is empty.
                if (!msg2.isEmpty()){
                    Alert a=new Alert(Alert.AlertType.WARNING);
                    a.setHeaderText("Los datos introducidos contienen algunos errores");
                    a.setContentText(msg2+"\nDeberá subsanarlos antes de continuar.");
                    a.show();
                } else {
                    Alert a=new Alert(Alert.AlertType.INFORMATION);
                    a.setHeaderText("Información validada");
                    a.setContentText("La entrada de datos sobre el edificio base ha sido validada. "
                            + "Ahora puede continuar definiendo las mejoras a implementar. ");
                    a.show();
                    // Order matters here. The improved pane and its button are enabled and the
                    // base button disabled before the flag is set and the data is transferred.
                    // After this point the base cannot be validated again from this handler.
                    mejoradoAccordion.setDisable(false);
                    btnValMejorado.setDisable(false);
                    btnValBase.setDisable(true);
                    // This expands the improved pane, so the user lands on the next step.
                    mainAccordion.setExpandedPane(mejoradoAccordion);
                    baseValidado=true;
                    // Runs last, after baseValidado is true and the improved pane is enabled.
                    transferBaseToMejorado();
                }
            } catch (ParseException ex) {
                Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
            }            
        }
    }   

}
