<% String path = request.getContextPath(); %>
<img id="photoshow"/>
<script src="<%= path %>/dwr/engine.js"></script>
<script src="<%= path %>/dwr/interface/PhotoShowPortlet.js"></script>
<script>
function photoshow() {
    PhotoShowPortlet.getNextPhoto(function(name) {
        document.getElementById("photoshow").src = "<%= path %>/photos/" + name;
    });
}
photoshow();
setInterval(photoshow, 5000);
</script>
